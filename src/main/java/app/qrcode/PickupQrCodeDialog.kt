/*
 * Shows a bottom sheet about a QR code. The title, description and name come from fragment
 * arguments, and the shop link comes from the merchant stored in ShopPreferences, which is
 * resolved through Koin. The text arguments are read in onViewCreated, so a missing one throws as
 * soon as the sheet is shown. METHOD_TYPE_ARG is read only when download is tapped; that method
 * type is then sent back under DOWNLOAD_QR_CODE_KEY and the sheet dismisses.
 */
package app.qrcode

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import org.koin.android.ext.android.get
import app.base.setOnDebouncedClickListener as setOnSafeClick
import app.core.parse.setFragmentResult
import app.core.resource.ShopPreferences
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogPickupQrCodeBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as b_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

/**
 * Bottom Sheet Dialog for share qr code
 */
class PickupQrCodeDialog : BottomSheetDialogFragment(R.layout.dialog_pickup_qr_code) {

    private val binding by ViewBindingDelegate(DialogPickupQrCodeBinding::class.java, this)

    /**
     * The value is resolved from Koin on first access, not at construction; SYNCHRONIZED is also
     * Kotlin's default lazy mode.
     */
    private val storeConfig: ShopPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ShopPreferences>()
    }

    /**
     * Expand bottom sheet dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return b_2(requireContext(), theme).also {
            // 3 is the expanded state
            it.behavior.state = 3
        }
    }

    /**
     * Init view to screen
     * @param view [View]
     * @param savedInstanceState [Bundle]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        storeConfig.getMerchant()?.let { merchant ->
            binding.shopLinkTv.text = merchant.storeUrl.replace("https://", "")
        }
        binding.tvQrTitle.text = arguments?.getString(QR_TITLE_ARG, null)
            ?: throw NullPointerException("QR_TITLE_ARG is null")
        binding.tvQrDescription.text = arguments?.getString(QR_DESC_ARG, null)
            ?: throw NullPointerException("QR_DESC_ARG is null")
        binding.tvQrName.text = arguments?.getString(QR_NAME_ARG, null)
            ?: throw NullPointerException("QR_NAME_ARG is null")
        binding.download.setOnSafeClick {
            val methodTypeArg =
                arguments?.getString(METHOD_TYPE_ARG, null) ?: throw NullPointerException("METHOD_TYPE_ARG is null")
                // The caller gets the method type back under the same METHOD_TYPE_ARG key it
                // passed in.
                setFragmentResult(bundleOf(METHOD_TYPE_ARG to methodTypeArg), this, DOWNLOAD_QR_CODE_KEY)
            dismiss()
        }
    }

    /**
     * These are the keys a caller puts in the arguments bundle. All four must be present: the
     * three text keys are needed when the view is created, and METHOD_TYPE_ARG is needed when
     * download is clicked.
     */
    companion object {
        const val DOWNLOAD_QR_CODE_KEY = "DownloadQrCode"
        const val METHOD_TYPE_ARG = "method_type"
        const val QR_TITLE_ARG = "qr_title"
        const val QR_DESC_ARG = "qr_desc"
        const val QR_NAME_ARG = "qr_name"
    }
}
