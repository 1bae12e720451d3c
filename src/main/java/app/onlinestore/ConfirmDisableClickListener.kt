/*
 * Negative button of the custom-domain warning: sets availability off, opens the open-after dialog
 * with the stored switch value, then dismisses the warning.
 */
package app.onlinestore

import android.content.DialogInterface

class ConfirmDisableClickListener(
    private val fragment: StoreSettingsFragment,
    private val followBusinessHours: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.updateAvailability(false)
        fragment.showSaveConfirmDialog(followBusinessHours)
        dialog.dismiss()
    }
}
