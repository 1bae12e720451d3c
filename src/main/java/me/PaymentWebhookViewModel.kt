/*
 * Picks the webhook instruction title and body for the provider by its id, resolving string
 * resources through authRepository for Stripe, Razorpay and PayMongo. Any other id gets an empty
 * string for both. The values are held in MutableStateFlows that the fragment collects. readOnly
 * is only read by the fragment, to hide its Done button.
 */
package me

import app.base.AppViewModel
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.PaymentGatewayCodes
import kotlinx.coroutines.flow.MutableStateFlow
import app.payment.PaymentProvider

internal class PaymentWebhookViewModel(
	val provider: PaymentProvider,
	val readOnly: Boolean
) : AppViewModel() {

	val title = MutableStateFlow<CharSequence>(
		when (provider.id) {
			PaymentGatewayCodes.STRIPE -> authRepository.getString(R.string.stripe_webhook_instructions_title)
			PaymentGatewayCodes.RAZORPAY -> authRepository.getString(R.string.razorpay_webhook_instructions_title)
			PaymentGatewayCodes.PAYMONGO -> authRepository.getString(R.string.paymongo_webhook_instructions_title)
			else -> ""
		}
	)

	val instructions = MutableStateFlow<CharSequence>(when (provider.id) {
		PaymentGatewayCodes.STRIPE -> authRepository.getString(R.string.stripe_webhook_instructions)
		PaymentGatewayCodes.RAZORPAY -> authRepository.getString(R.string.razorpay_webhook_instructions)
		PaymentGatewayCodes.PAYMONGO -> authRepository.getString(R.string.paymongo_webhook_instructions)
		else -> ""
	})


}
