/*
 * Click handler that only calls the settings fragment's hideKeyboard().
 */
package app.order.settings

import android.view.View

internal class NavigationClickListener(
    private val owner: SolleLioSettingsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.hideKeyboard()
    }
}
