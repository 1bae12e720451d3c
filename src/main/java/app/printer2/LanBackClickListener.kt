/*
 * Closes the given LAN printer dialog when the view is clicked.
 */
package app.printer2

import android.view.View

class LanBackClickListener(private val dialog: AddLanPrinterDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
