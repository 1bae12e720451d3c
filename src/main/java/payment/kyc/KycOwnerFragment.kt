/*
 * Binds the owner-details form to KycOwnerViewModel in both directions. Text watchers push each
 * edit into the view model's fullName and phone flows. Coroutines tied to the view lifecycle
 * collect those flows back into the fields through setTextSilently, and collect formValid to
 * enable or disable Next. The toolbar's navigation icon and the Next button hand leaving and
 * submitting to the view model.
 */
package payment.kyc

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import extensions.setOnClick
import app.base.setTextSilently
import ui.updateInputLayoutBackground
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentPaymentKycOwnerBinding
import viewbinding.ViewBindingDelegate
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class KycOwnerFragment : BaseViewModelFragment(R.layout.fragment_payment_kyc_owner) {

    override val viewModel: KycOwnerViewModel by viewModel()
    private val binding by ViewBindingDelegate(FragmentPaymentKycOwnerBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Back goes through the view model so the analytics event is logged before navigation.
            toolbar.setNavigationOnClickListener(BackClickListener(this@KycOwnerFragment))
            btnNext.setOnClick {
                // Submission runs in viewModelScope, so it is not cancelled when this view is
                // destroyed.
                viewModel.launchSubmitSignatory()
            }

            tilFullName.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Writing the same text back does not loop: MutableStateFlow ignores a value
                    // equal to its current one, so the collector below is not woken again.
                    viewModel.fullName.value = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            tilPhone.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.phone.value = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            tilFullName.updateInputLayoutBackground()
            tilPhone.updateInputLayoutBackground()
            // Each update reads the current binding, not the one captured here
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // A StateFlow emits its current value on collection, so a name seeded from the
                // stored profile fills the field as soon as the view starts.
                viewModel.fullName.collectLatest { binding.tilFullName.setTextSilently(it) }
            }
            // launchWhenStarted suspends collection while the view is below STARTED and resumes it
            // on return.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.phone.collectLatest { binding.tilPhone.setTextSilently(it) }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Both source flows always hold a value, so combine emits at once and the button
                // state is set on start.
                viewModel.formValid.collectLatest { binding.btnNext.isEnabled = it }
            }
        }
    }
}
