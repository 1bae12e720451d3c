/*
 * Opens the payment settings link from the QR type dialog, using that dialog's context.
 */
package app.pickup

import app.base.ViewUtils
import app.qrcode.SelectQrTypeDialog

class OpenLinkLambda(
    private val fragment: PickupFragment,
    private val dialog: SelectQrTypeDialog
) : () -> Unit {
    override fun invoke() {
        val paymentSettings = fragment.viewModel.paymentSettings
        // If either the settings or their link is null, the tap does nothing.
        if (paymentSettings != null) {
            val link = paymentSettings.link
            if (link != null) {
                ViewUtils.openLink(dialog.requireContext(), link)
            }
        }
    }
}
