/*
 * Handles a dialog button click by sending the product repository to the user settings' business
 * hours, then dismissing the dialog.
 */
package app.shop

import android.content.DialogInterface

class ConfirmClickListener(private val fragment: HomeFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel
        viewModel.productRepository.navigateTo(viewModel.userRepository.settings.businessHours)
        dialog.dismiss()
    }
}
