/*
 * Binds four text fields both ways to the view model's string flows. Each edit is written into its
 * flow, and each flow value is shown in its field. Next reads the flows' values at the moment of
 * the tap and passes them to SubmitBusinessDetails. ButtonStateCollector drives the button from
 * the combined flow while the view is started.
 */
package businessdetails

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.setTextSilently
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentPaymentKycDetailsBinding
import com.google.android.material.textfield.TextInputLayout
import extensions.setOnClick
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

/**
 * KYC step "business details": company name, trade (brand) name, business email and registered
 * address, each kept in the view model's flow; Next submits them (SubmitBusinessDetails).
 */
class PaymentKycDetailsFragment : BaseViewModelFragment(R.layout.fragment_payment_kyc_details) {

    override val viewModel: BusinessDetailsViewModel by viewModel()
    val binding by ViewBindingDelegate(FragmentPaymentKycDetailsBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        bindField(binding.companyNameInput, viewModel.companyNameFlow)
        bindField(binding.brandNameInput, viewModel.tradeNameFlow)
        bindField(binding.emailInput, viewModel.businessEmailFlow)
        bindField(binding.addressInput, viewModel.addressFlow)

        // The values are taken when Next is tapped, so they include the latest edit of each field.
        binding.nextButton.setOnClick {
            // Launched in viewModelScope, so the submit keeps running even if the fragment's view
            // is destroyed while it is in progress.
            viewModel.viewModelScope.launch {
                SubmitBusinessDetails(
                    viewModel,
                    viewModel.companyNameFlow.value,
                    viewModel.tradeNameFlow.value,
                    viewModel.businessEmailFlow.value,
                    viewModel.addressFlow.value
                ).submit()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ButtonStateCollector(viewModel.combinedFlow, this@PaymentKycDetailsFragment).collectState()
        }
    }

    /** The field shows the flow's value, and each edit is written back into the flow. */
    private fun bindField(layout: TextInputLayout, flow: MutableStateFlow<String>) {
        // Every edit writes the flow, and a null text is stored as an empty string, so the flow
        // never holds null.
        layout.editText?.doAfterTextChanged { flow.value = it?.toString().orEmpty() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collecting writes the flow back into its own field through setTextSilently. A
            // StateFlow skips a value equal to its current one, so an edit that the listener above
            // just stored is not sent back again.
            flow.collectLatest { layout.setTextSilently(it) }
        }
    }
}
