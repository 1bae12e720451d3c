/*
 * Bottom-sheet dialog that offers to enable archiving. The enable button dismisses the sheet and
 * passes a bundle with click_enable set to true, plus the key archiving_dialog, to
 * setFragmentResult. The skip button only dismisses it, so a result is produced only after enable.
 */
package app.sollelio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.setOnClick as onClick
import viewbinding.ViewBindingDelegate
import androidx.core.os.bundleOf
import app.core.parse.setupBottomSheet
import app.core.parse.setFragmentResult
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogEnableArchivingBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EnableArchivingDialog : BottomSheetDialogFragment() {

    /**
     * The binding is read only in onViewCreated, which runs after onCreateView has inflated the
     * layout the binding wraps.
     */
    private val binding by ViewBindingDelegate(DialogEnableArchivingBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_enable_archiving,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnEnable.onClick {
            dismiss()
            setFragmentResult(bundleOf("click_enable" to true), this@EnableArchivingDialog, "archiving_dialog")
        }

        binding.btnSkip.onClick {
            dismiss()
        }

        setupBottomSheet()
    }



}
