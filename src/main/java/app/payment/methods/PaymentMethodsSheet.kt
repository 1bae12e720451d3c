/*
 * A bottom sheet shows payment providers as chips, lets the user toggle them and hands back the
 * chosen list as a fragment result. The view model is seeded from the "selected" argument. Each
 * chipsFlow emission rebuilds the chips, PaymentChipListener writes checked chips back into
 * selectedFlow, and Done passes selectedFlow with the key "PaymentMethods".
 */
package app.payment.methods

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import extensions.setOnClick as onClick
import app.core.parse.setFragmentResult
import app.core.parse.setupBottomSheet
import app.payment.PaymentProvider
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogSelectPaymentMethodsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaymentMethodsSheet :
    BottomSheetDialogFragment(R.layout.dialog_select_payment_methods) {
    internal val viewModel: PaymentMethodsViewModel by viewModel {
        // Create the sheet through newInstance, because requireArguments throws when the view
        // model is first built without arguments.
        parametersOf(requireArguments().get("selected") as List<PaymentProvider>)
    }
    private val binding by ViewBindingDelegate(DialogSelectPaymentMethodsBinding::class.java, this)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launchWhenStarted {
            viewModel.chipsFlow.collectLatest { methods ->
                val selected = viewModel.selectedFlow.value
                binding.chipGroup.clearCheck()
                binding.chipGroup.removeAllViews()
                methods.forEach { method ->
                    val chip = Chip(requireContext(), null)
                    chip.text = method.label
                    // The provider id's hashCode becomes the view id, and the listener and the
                    // re-check below use the same hash to match chips to providers.
                    chip.id = method.id.hashCode()
                    chip.tag = method.id
                    // A chip is enabled only if its payment is enabled or its customPayment is
                    // active, and a null on either side counts as false.
                    chip.isEnabled = method.payment?.enabled == true || method.customPayment?.isActive == true
                    binding.chipGroup.addView(chip)
                }
                selected.forEach {
                    binding.chipGroup.check(it.id.hashCode())
                }
            }
        }
        binding.chipGroup.setOnCheckedStateChangeListener(
            PaymentChipListener(
                this,
            ),
        )
        binding.doneButton.onClick {
            setFragmentResult(bundleOf("selected" to ArrayList(viewModel.selectedFlow.value)), this, "PaymentMethods")
            dismiss()
        }
        binding.resetButton.onClick {
            binding.chipGroup.clearCheck()
        }
        setupBottomSheet()
    }

    companion object {
        fun newInstance(selected: List<PaymentProvider>): PaymentMethodsSheet {
            return PaymentMethodsSheet().also {
                it.arguments =
                    bundleOf(
                        "selected" to ArrayList(selected),
                    )
            }
        }
    }
}
