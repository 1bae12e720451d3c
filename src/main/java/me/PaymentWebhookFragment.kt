/*
 * Shows a payment provider's webhook URL and setup instructions, using a view model built from the
 * "provider" and "from_payment" fragment arguments. The toolbar shows the provider's label. The
 * Done button, hidden when readOnly, navigates to the store's payment view for that provider. The
 * webhook field's end icon copies the URL through WebhookClickListener type 0. The instruction
 * title and body come from the view model's state flows and are collected while the view is
 * started.
 */
package me

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.setOnDebouncedClickListener as setOnSafeClickListener
import app.base.ViewUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentPaymentWebhookBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.StringUtils
import viewbinding.ViewBindingDelegate

internal class PaymentWebhookFragment : BaseViewModelFragment(
	layoutId = R.layout.fragment_payment_webhook
) {

	override val viewModel: PaymentWebhookViewModel by viewModel {
		// The order must match the PaymentWebhookViewModel constructor, so "from_payment" becomes
		// readOnly; requireArguments throws if the fragment has no arguments.
		parametersOf(requireArguments().get("provider"), requireArguments().get("from_payment"))
	}

	val binding by ViewBindingDelegate(FragmentPaymentWebhookBinding::class.java, this)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.toolbar.title = viewModel.provider.label
		binding.toolbar.setNavigationOnClickListener(NavigateBackClickListener(this))
		binding.doneButton.setOnSafeClickListener {
			viewModel.apply {
				// Done goes on to the provider's page.
				productRepository.navigateTo(userRepository.store.payments.paymentView(provider))
			}
		}
		binding.doneButton.isVisible = !viewModel.readOnly
		// With no payment or no webhook URL the field is set to an empty string.
		ViewUtils.setInputText(binding.webhookLayout, viewModel.provider.payment?.webhookUrl ?: "")
		binding.webhookLayout.setEndIconOnClickListener(WebhookClickListener(this, 0))

		val title = viewModel.title
		// launchWhenStarted suspends collection while the view is below STARTED, and collectLatest
		// drops a pending update once a newer value arrives.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			title.collectLatest {
				binding.instructionsTitle.text = it
			}
		}

		val instructions = viewModel.instructions
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			instructions.collectLatest {
				binding.instructions.text = it
				// A provider outside the three gateways gets "" and leaves the instructions view
				// hidden.
				binding.instructions.isVisible = !StringUtils.isEmpty(it)
			}
		}

		// Lets links in the instruction texts respond to taps.
		binding.instructionsTitle.movementMethod = LinkMovementMethod.getInstance()
		binding.instructions.movementMethod = LinkMovementMethod.getInstance()
	}

	companion object

}
