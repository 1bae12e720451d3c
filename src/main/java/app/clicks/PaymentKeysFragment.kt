/*
 * Shows a payment provider's input fields as an editable list and submits them. The fields and
 * instruction texts come from flows on the view model. The next button reads each field's value
 * straight from the items in viewModel.fields, and the submit checks required fields against those
 * items. After a successful submit it logs analytics and navigates to one of two follow-up
 * screens, chosen by the provider's id.
 */
package app.clicks

import android.os.Bundle
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import app.base.setInputText
import extensions.setOnClick
import util.toTitleCase
import app.core.parse.adapter
import app.di4.onFailure
import app.di4.onSuccess
import app.payments.PaymentField
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.PaymentMethods
import com.garmevia.dralarix.databinding.FragmentPaymentKeysBinding
import com.garmevia.dralarix.databinding.ItemPaymentProviderFieldBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.ViewBindingDelegate

class PaymentKeysFragment : BaseViewModelFragment(R.layout.fragment_payment_keys) {

    /**
     * The view model is built with the "provider" fragment argument, so the fragment must be
     * created with arguments; requireArguments throws otherwise.
     */
    override val viewModel: PaymentInstructionsViewModel by viewModel {
        parametersOf(requireArguments().get("provider"))
    }

    private val binding by ViewBindingDelegate(FragmentPaymentKeysBinding::class.java, this)

    private val adapter by adapter(ItemPaymentProviderFieldBinding::inflate) { item: PaymentField ->
        val label = item.key.replace("_", " ").toTitleCase()
        inputLayout.hint = label
        inputLayout.placeholderText = label
        val editText = inputLayout.editText
        (editText?.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        inputLayout.setInputText(item.value.orEmpty())
        val watcher = AddressStringBuilder(item)
        editText?.addTextChangedListener(watcher)
        // The tag keeps the current watcher so the next bind of this row can find and remove it.
        editText?.tag = watcher
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.toolbar.title = viewModel.provider.label
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.nextButton.setOnClick {
            // A missing list becomes empty, and all() on an empty list is true, so an empty form
            // submits an empty map.
            val inputs = viewModel.fields.value.orEmpty()
            val requiredFields = inputs.filter { it.required }
            // Every required field must be filled in before submitting
            if (requiredFields.all { !it.value.isNullOrBlank() }) {
                // The submit runs in viewModelScope rather than the view's lifecycle, so it keeps
                // running if the view is destroyed mid-request.
                viewModel.viewModelScope.launch {
                    viewModel.startLoading()
                    // Null values are sent as empty strings; the LinkedHashMap keeps the fields in
                    // list order, and a repeated key keeps only its last value.
                    val result = viewModel.repository!!.submitPaymentFields(
                        viewModel.provider,
                        LinkedHashMap(inputs.associate { it.key to it.value.orEmpty() }),
                        false
                    )
                    // Loading stops before the result is inspected, so it ends on success and
                    // failure alike.
                    viewModel.stopLoading()
                    result.onSuccess {
                        val provider = viewModel.provider
                        val formId = provider.id
                        Analytics.logEvent("payment_method", formId, AnalyticsEvent.PAYMENT_METHOD_ADDED)
                        Analytics.logEvent(AnalyticsEvent.paymentMethodSet, mapOf("payment" to formId))
                        // PAY_MAYA and PAYMONGO go on to their sandbox keys, every other provider
                        // to its webhook URL.
                        if (listOf(PaymentMethods.PAY_MAYA, PaymentMethods.PAYMONGO).contains(formId)) {
                            viewModel.productRepository.navigateTo(
                                viewModel.userRepository.store.payments.testKeys(
                                    provider
                                )
                            )
                        } else {
                            viewModel.productRepository.navigateTo(
                                viewModel.userRepository.store.payments.webhook(
                                    provider, false
                                )
                            )
                        }
                    }
                    result.onFailure {
                        viewModel.postError(it.message)
                    }
                }
            } else {
                viewModel.postError(viewModel.authRepository.getString(R.string.all_fields_are_required))
            }
        }
        // launchWhenStarted pauses collection while the view is below STARTED, and collectLatest
        // drops a stale list when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.fields.collectLatest {
                adapter.submitList(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.instructionsTitle.collectLatest {
                binding.instructionsTitleText.setText(it)
                // Blank titles hide the view instead of leaving empty space.
                binding.instructionsTitleText.isVisible = it.isNotBlank()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.instructions.collectLatest {
                binding.instructionsText.setText(it)
                binding.instructionsText.isVisible = it.isNotBlank()
            }
        }
        // LinkMovementMethod makes links inside the instruction texts clickable.
        binding.instructionsTitleText.movementMethod = LinkMovementMethod.getInstance()
        binding.instructionsText.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object
}
