/*
 * On any button press, whatever which is, dismisses the dialog first and then calls
 * IntercomLauncher.startIntercomChat with "business".
 */
package app.business

import android.content.DialogInterface
import app.fragment.factory.IntercomLauncher

class BusinessDialogClickListener constructor(
    private val fragment: BusinessFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        IntercomLauncher.startIntercomChat("business")
    }
}
