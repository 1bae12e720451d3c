/*
 * Shows a bottom sheet with a single button. Tapping it calls setFragmentResult with c_2.a(), this
 * fragment and the string "ProductWeightInfo", then dismisses the sheet. The dialog reads no
 * arguments, so it needs no factory.
 */
package infodialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.setOnClick
import app.core.parse.FragmentUtils
import app.core.parse.setFragmentResult
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogProductWeightInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import p3.c_2

class WeightInfoDialog : BottomSheetDialogFragment() {

    private val bindingDelegate = ViewBindingDelegate(
        DialogProductWeightInfoBinding::class.java, this
    )
    private val binding by bindingDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_product_weight_info,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only this button produces a result. Closing the sheet any other way dismisses it without
        // calling setFragmentResult.
        binding.btnSpecifyWeight.setOnClick {
            setFragmentResult(c_2.a(), this,
                "ProductWeightInfo"
            )
            dismiss()
        }
        FragmentUtils.expandBottomSheet(this)
    }
}
