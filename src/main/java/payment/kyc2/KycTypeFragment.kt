/*
 * Shows the business type choice, keeps the radio group and the view model's kycType in step both
 * ways, and submits the choice before moving on. Radio taps go through BusinessTypeListener into
 * kycType, while collecting kycType checks the matching button, so a preset or restored type shows
 * on screen. Next sends the type, then on success records analytics and navigates to the business
 * details screen.
 */
package payment.kyc2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.setOnDebouncedClickListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.KYCProfile as KycProfile
import com.garmevia.dralarix.databinding.FragmentPaymentKycTypeBinding
import viewbinding.ViewBindingDelegate
import app.di4.onFailure
import app.di4.onSuccess
import app.analytics.AnalyticsEvent
import app.analytics.Analytics.track
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycTypeFragment : BaseViewModelFragment(R.layout.fragment_payment_kyc_type) {

    override val viewModel: KycTypeViewModel by viewModel()
    private val binding: FragmentPaymentKycTypeBinding by ViewBindingDelegate(FragmentPaymentKycTypeBinding::class.java, this)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        // Debounced so repeated taps do not send several submissions; the work runs in
        // viewModelScope, with loading shown until the result is handled.
        binding.btnNext.setOnDebouncedClickListener {
            viewModel.viewModelScope.launch {
                viewModel.startLoading()
                viewModel.kycRepository.submitPaymentDetails(
                    mapOf(
                        "kyc_type" to viewModel.kycType.value.name
                    )
                ).onSuccess {
                    track(
                        AnalyticsEvent.SHOPBOXOPAY_KYC_MERCHANT_CHOOSES_BUSINESSTYPE,
                        mapOf(
                            "business_type" to viewModel.kycType.value.name
                        )
                    )
                    viewModel.navigator.navigate(viewModel.userRepository.store.payments.kyc.businessDetails)
                }.onFailure {
                    viewModel.postError(it.message)
                }
                // Runs after either outcome, so loading ends once the submit call returns.
                viewModel.stopLoading()
            }

        }
        binding.typeGroup.setOnCheckedChangeListener(BusinessTypeListener(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Checking a button fires BusinessTypeListener, which sets the same value again;
            // StateFlow drops equal values, so this does not loop.
            viewModel.kycType.collectLatest {
                binding.typeGroup.check(
                    when (it) {
                        KycProfile.KycType.INDIVIDUAL -> R.id.rb_individual
                        KycProfile.KycType.ONE_PERSON_CORPORATION -> R.id.rb_one_person
                        KycProfile.KycType.PARTNERSHIP -> R.id.rb_partnership
                        KycProfile.KycType.CORPORATION -> R.id.rb_corporation
                        KycProfile.KycType.SOLE_PROPRIETOR -> R.id.rb_sole
                    }
                )
            }
        }
    }
}
