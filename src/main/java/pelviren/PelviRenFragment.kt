/*
 * Shows a payment provider's fields as editable inputs, checks that the required ones are filled,
 * and submits all values as sandbox credentials. The view model supplies the provider, the field
 * list and the instruction texts as flows. The fragment collects these into a list adapter and two
 * text views. Each row keeps its text watcher in the edit text's tag, so a reused row can drop the
 * old watcher before it binds a new field. Submission runs in the view model's scope, with loading
 * shown around the API call and success or the error message sent back through the view model.
 */
package pelviren

import android.os.Bundle
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.core.parse.adapter
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import util.toTitleCase
import app.base.setOnDebouncedClickListener
import app.base.setInputText as setText
import app.di4.onFailure
import app.di4.onSuccess
import app.payments.PaymentField
import app.clicks.AddressStringBuilder
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentPelviRenBinding
import com.garmevia.dralarix.databinding.ItemPaymentProviderFieldBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.ViewBindingDelegate

class PelviRenFragment : BaseViewModelFragment(R.layout.fragment_payment_test_keys) {

    override val viewModel: PelviRenViewModel by viewModel {
        // The provider comes from the "provider" argument, and requireArguments throws if the
        // fragment was created without an arguments bundle.
        parametersOf(requireArguments().get("provider"))
    }
    private val binding: FragmentPelviRenBinding by ViewBindingDelegate(FragmentPelviRenBinding::class.java, this)

    private val adapter by adapter(
            ItemPaymentProviderFieldBinding::inflate
    ) { field: PaymentField ->
        val label = field.key.replace("_", " ").toTitleCase()
        // Underscores in the key become spaces before title-casing, so a key like api_key shows as
        // two words in the hint and the placeholder.
        inputLayout.hint = label
        inputLayout.placeholderText = label
        val editText = inputLayout.editText
        (editText?.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        inputLayout.setText(field.value ?: "")

        val watcher = AddressStringBuilder(field)
        editText?.addTextChangedListener(watcher)
        // Storing the watcher in the tag is what lets the next bind of this row find and remove
        // it.
        editText?.tag = watcher
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter

        binding.toolbar.title = viewModel.provider.label
        binding.toolbar.setNavigationOnClickListener { viewModel.navigator.goBack() }

        binding.doneButton.setOnDebouncedClickListener {
            val fields = viewModel.fields.value ?: listOf()

            // Only required fields are checked: a null, empty or whitespace-only value fails,
            // while optional fields may stay empty.
            val isValid = fields.filter { it.required }.all { !it.value.isNullOrBlank() }

            if (isValid)
                // This runs in the view model's scope, so the request is not cancelled when the
                // fragment's view is destroyed.
                viewModel.viewModelScope.launch {
                    viewModel.startLoading()

                    val keys = mutableMapOf<String, String>()
                    // Null values are sent as empty strings, and if two fields share a key the
                    // later one overwrites the earlier.
                    fields.forEach { keys[it.key] = it.value ?: "" }

                    // sandbox = true submits these keys as sandbox credentials.
                    val result = viewModel.paymentApi.submitPaymentFields(viewModel.provider, LinkedHashMap(keys), sandbox = true)
                    viewModel.stopLoading()

                    result.onSuccess {
                        Analytics.logEvent(
                                AnalyticsEvent.paymentMethodSandboxSet,
                                mapOf("payment" to viewModel.provider.id)
                        )
                        viewModel.success()
                    }
                    result.onFailure {
                        viewModel.postError(it.message)
                    }
                }
            else
                viewModel.postError(viewModel.authRepository.getString(R.string.all_fields_are_required))
        }

        // Collection starts only once the view lifecycle reaches STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.fields.collectLatest { adapter.submitList(it) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.instructionsTitle.collectLatest {
                binding.instructionsTitle.text = it
                binding.instructionsTitle.isVisible = it.isNotBlank()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.instructions.collectLatest {
                binding.instructions.text = it
                binding.instructions.isVisible = it.isNotBlank()
            }
        }

        // This makes links in the instruction texts clickable.
        binding.instructionsTitle.movementMethod = LinkMovementMethod.getInstance()
        binding.instructions.movementMethod = LinkMovementMethod.getInstance()
    }
}
