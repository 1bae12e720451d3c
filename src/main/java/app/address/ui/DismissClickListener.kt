/*
 * Closes the given address sheet when its view is clicked.
 */
package app.address.ui

import android.view.View

class DismissClickListener(
    private val owner: AddressBottomSheet,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // closes the sheet
        owner.dismiss()
    }
}
