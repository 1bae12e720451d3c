/*
 * A click listener that dismisses the given delivery info dialog on any click.
 */
package infodialog

import android.view.View

class DismissClickListener(private val dialog: DeliveryInfoDialog)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
