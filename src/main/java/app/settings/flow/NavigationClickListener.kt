/*
 * Hides the soft keyboard when the toolbar's navigation icon is tapped; it does nothing else.
 */
package app.settings.flow

import android.view.View

class NavigationClickListener(
    private val fragment: PrinterDetailFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.hideKeyboard()
    }
}
