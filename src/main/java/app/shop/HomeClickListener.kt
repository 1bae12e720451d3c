/*
 * Handles a click by type: 0 inserts the highlighted store URL into the share text; any other
 * value opens the QR type picker for the pickup screen, with its callbacks bound to that fragment.
 */
package app.shop

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.pickup.DisableOnClickLambda
import app.pickup.EnableOnClickLambda
import app.pickup.OpenLinkLambda
import app.pickup.PickupFragment
import app.qrcode.SelectQrTypeDialog

class HomeClickListener(private val type: Int, private val host: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = host as EditShareTextDialog
                // The text goes in at selectionStart, before any selected text rather than
                // replacing it; a missing repository or URL falls back to an empty string before
                // highlighting.
                fragment.binding.aztecShareText.text?.insert(
                    fragment.binding.aztecShareText.selectionStart,
                    EditShareTextDialog.highlight(fragment.repository?.storeUrl.orEmpty()),
                )
            }
            else -> {
                val fragment = host as PickupFragment
                val dialog = SelectQrTypeDialog()
                dialog.arguments = bundleOf("is_pickup" to true)
                dialog.onStickerClick = EnableOnClickLambda(fragment)
                dialog.onQrCodeClick = DisableOnClickLambda(fragment)
                dialog.onCopyLinkClick = OpenLinkLambda(fragment, dialog)
                // Using the child fragment manager ties the picker to the pickup fragment.
                dialog.show(fragment.childFragmentManager, "select_qr_type")
            }
        }
    }
}
