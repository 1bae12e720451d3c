package app.qrcode

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.base.setOnDebouncedClickListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogEnableDralarixPayBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

/**
 * Bottom sheet that offers to enable Dralarix Pay. Its enable button sends the "EnableDralarixPay"
 * result (with the "from" argument it was opened with) to the parent and closes the sheet.
 */
class EnableDralarixPayDialog : BottomSheetDialogFragment(R.layout.dialog_enable_dralarix_pay) {

    private val binding by ViewBindingDelegate(DialogEnableDralarixPayBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnEnable.setOnDebouncedClickListener {
            parentFragmentManager.setFragmentResult(
                "EnableDralarixPay",
                bundleOf("from" to arguments?.get("from"))
            )
            dismiss()
        }
    }
}
