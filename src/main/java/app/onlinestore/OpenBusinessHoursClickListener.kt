/*
 * Positive-button handler that navigates through the product repository to the business-hours
 * destination from user settings, then dismisses the dialog.
 */
package app.onlinestore

import android.content.DialogInterface

class OpenBusinessHoursClickListener(
    private val fragment: StoreSettingsFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel
        viewModel.productRepository.navigateTo(viewModel.userRepository.settings.businessHours)
        dialog.dismiss()
    }
}
