/*
 * Offers a sticker or banner item, a QR code item and a copy-link item; each click runs the
 * matching caller-set lambda and then dismisses. IS_PICKUP_ARG chooses the texts shown on the
 * sticker and copy-link items, while the QR code item keeps its layout texts. The lambdas live
 * only in fields, not in arguments, so they must be assigned after construction and before the
 * view is created.
 */
package app.qrcode

import android.os.Bundle
import android.view.View
import app.base.setOnDebouncedClickListener as setOnSafeClick
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogSelectQrTypeBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

/**
 * Bottom sheet dialog for select user choice QR code or banner
 */
class SelectQrTypeDialog : BottomSheetDialogFragment(R.layout.dialog_select_qr_type) {

    /**
     * A null callback is skipped, and its item then only dismisses the sheet.
     */
    var onStickerClick: (() -> Unit)? = null
    var onQrCodeClick: (() -> Unit)? = null
    var onCopyLinkClick: (() -> Unit)? = null

    private val binding by ViewBindingDelegate(DialogSelectQrTypeBinding::class.java, this)

    /**
     * requireArguments() throws if the fragment has no arguments bundle. If the bundle lacks the
     * key, false is used, which selects the non-pickup texts.
     */
    private val isPickup: Boolean by lazy {
        requireArguments().getBoolean(IS_PICKUP_ARG, false)
    }

    /**
     * Init view to screen
     * @param view [View]
     * @param savedInstanceState [Bundle]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated fragment starts with these fields null, so this check dismisses it.
        // dismiss() does not return from the method, so the setup below still runs.
        if (onStickerClick == null) {
            // Dismiss when no sticker callback was set
            dismiss()
        }

        binding.apply {
            val copyLinkItem = this.copyLinkItem
            val qrCodeItem = this.qrCodeItem
            val stickerItem = this.stickerItem

            if (isPickup) {
                stickerItem.setDescription(getString(R.string.select_qr_banner_desc))
                stickerItem.setTitle(getString(R.string.select_qr_banner_title))
                copyLinkItem.setDescription(getString(R.string.select_pickup_qr_copy_link_desc))
            } else {
                stickerItem.setDescription(getString(R.string.select_qr_sticker_desc))
                stickerItem.setTitle(getString(R.string.select_qr_sticker_title))
                copyLinkItem.setDescription(getString(R.string.select_table_order_qr_copy_link_desc))
            }

            stickerItem.setOnSafeClick {
                onStickerClick?.invoke()
                dismiss()
            }
            qrCodeItem.setOnSafeClick {
                onQrCodeClick?.invoke()
                dismiss()
            }
            copyLinkItem.setOnSafeClick {
                onCopyLinkClick?.invoke()
                dismiss()
            }
        }
    }

    companion object {
        const val IS_PICKUP_ARG = "is_pickup"
    }
}
