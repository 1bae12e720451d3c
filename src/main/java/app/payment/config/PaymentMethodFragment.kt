/*
 * Shows one payment provider's settings screen. The view model is built from the "provider"
 * argument, and the fragment binds its state flows to the toolbar, two field lists, the webhook
 * row, the status switch and the sandbox controls. Each flow is collected in its own coroutine on
 * the view lifecycle and runs only while the view is at least started. Taps on the webhook and
 * sandbox rows navigate through the view model's repository. Status switch changes go to a shared
 * listener, and the sandbox switch can start a save.
 */
package app.payment.config

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import extensions.setOnClick as onClick
import util.toTitleCase
import com.garmevia.dralarix.R
import app.payment.PaymentProvider
import com.garmevia.dralarix.databinding.FragmentPaymentViewBinding
import com.garmevia.dralarix.databinding.ItemPaymentProviderFieldViewBinding
import kotlinx.coroutines.flow.collectLatest
import app.fragment.factory.PayoutMenuHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.core.parse.adapter
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.Payment
import kotlinx.coroutines.launch
import viewbinding.ViewBindingDelegate

class PaymentMethodFragment : BaseViewModelFragment(R.layout.fragment_payment_view) {
    /**
     * requireArguments throws if the fragment was created without arguments, so callers must put a
     * "provider" entry in the arguments bundle.
     */
    override val viewModel: PaymentConfigViewModel by viewModel {
        parametersOf(requireArguments().get("provider"))
    }
    private val binding by ViewBindingDelegate(FragmentPaymentViewBinding::class.java, this)
    /**
     * Underscores in the key become spaces before title casing, so "secret_key" is passed on as
     * "secret key". This adapter lists the production fields; the one below lists the sandbox
     * fields with the same binding.
     */
    private val methodsAdapter = adapter(ItemPaymentProviderFieldViewBinding::inflate) { item: Payment.PaymentField ->
        field.text = item.key.replace("_", " ").toTitleCase()
        value.text = item.value
    }
    private val providersAdapter = adapter(ItemPaymentProviderFieldViewBinding::inflate) { item: Payment.PaymentField ->
        field.text = item.key.replace("_", " ").toTitleCase()
        value.text = item.value
    }
    /**
     * A single instance is kept so it can be detached and reattached around programmatic switch
     * updates.
     */
    private val toggleListener = ReviewSwitchListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuHandler = PayoutMenuHandler(this)
        binding.toolbar.setOnMenuItemClickListener(menuHandler)
        binding.keysRecyclerView.adapter = methodsAdapter.value
        binding.sandboxKeysRecyclerView.adapter = providersAdapter.value
        binding.toolbar.title = viewModel.paymentMethod.label
        binding.toolbar.setNavigationOnClickListener(ReviewClickListener(this))

        binding.webhookUrl.onClick {
            viewModel.productRepository.navigateTo(viewModel.userRepository.store.payments.webhook(viewModel.paymentMethod, true))
        }

        binding.sandboxCard.onClick {
            viewModel.productRepository.navigateTo(viewModel.userRepository.store.payments.testKeys(viewModel.paymentMethod))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.descriptionFlow.collectLatest { description ->
                binding.tvDescription.text = description
                // A blank description hides the text view instead of leaving an empty gap.
                binding.tvDescription.isVisible = description.isNotBlank()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.productionFieldsFlow.collectLatest { list ->
                methodsAdapter.value.submitList(list)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sandboxFieldsFlow.collectLatest { list ->
                providersAdapter.value.submitList(list)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.webhookUrlState.collectLatest {
                binding.webhookUrl.text = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.gatewayNotSupportedFlow.collectLatest {
                binding.webhookContainer.isVisible = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.disabledFlow.collectLatest {
                binding.statusSwitch.isEnabled = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.enabledFlow.collectLatest {
                // The status label follows the enabled value: true shows the available string,
                // false the disabled one.
                binding.statusText.text = if (it) getString(R.string.status_available) else getString(R.string.status_disabled)
                // The listener is removed before setting isChecked, so the programmatic update
                // does not fire toggleListener and echo back into the view model. It is reattached
                // right after.
                binding.statusSwitch.setOnCheckedChangeListener(null)
                binding.statusSwitch.isChecked = it
                binding.statusSwitch.setOnCheckedChangeListener(toggleListener)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.gatewayExcludedFlow.collectLatest {
                binding.testModeContainer.isVisible = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.requiredFieldsMissingFlow.collectLatest {
                binding.sandboxInfo.isVisible = it
                binding.sandboxCard.isVisible = !it
                // While required fields are missing, turning the sandbox switch off launches
                // reviewSaveCoroutine. Because it runs in the view model's scope, it is not
                // cancelled when the view is destroyed.
                if (it) {
                    binding.sandboxSwitch.setOnCheckedChangeListener { _, isChecked ->
                        if (!isChecked) viewModel.viewModelScope.launch { viewModel.reviewSaveCoroutine() }
                    }
                } else {
                    // The listener is cleared first, so forcing the switch on here starts no save.
                    binding.sandboxSwitch.setOnCheckedChangeListener(null)
                    binding.sandboxSwitch.isChecked = true
                }
            }
        }

        // getContentIfNotHandled consumes each event once, so a re-delivered result after
        // recreation does not flip the switch again. Setting the switch on does not start a save,
        // because the sandbox listener reacts only to unchecking.
        viewModel.validationResults.observe(viewLifecycleOwner) { message ->
            message.getContentIfNotHandled()?.run { binding.sandboxSwitch.isChecked = true }
        }

        // This is sent on every onViewCreated, so it fires again whenever the view is recreated.
        Analytics.track(
            AnalyticsEvent.seller_payments_method_page_view,
            mapOf("payments_name" to viewModel.paymentMethod.label)
        )
        // This makes links inside the description text tappable.
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object
}
