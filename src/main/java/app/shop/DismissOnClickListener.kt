/*
 * Dismisses the owning dialog on any click, whichever view was tapped.
 */
package app.shop

import android.view.View

class DismissOnClickListener(
    private val fragment: EditShareTextDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
