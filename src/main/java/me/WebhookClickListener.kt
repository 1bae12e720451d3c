package me

import android.view.View
import app.base.ViewUtils
import navigation.Navigator

internal class WebhookClickListener(
	private val target: Any,
	private val type: Int,
): View.OnClickListener {

	// type 0 copies the webhook URL of a PaymentWebhookFragment, any other type navigates up
	override fun onClick(view: View?) {
		when (type) {
			0 -> {
				// The target must match the type, otherwise this cast throws ClassCastException.
				val fragment = target as PaymentWebhookFragment
				// Copies an empty string when the provider has no payment or webhook URL.
				ViewUtils.copyToClipboard(fragment.requireContext(), fragment.viewModel.provider.payment?.webhookUrl ?: "")
			}
			else -> {
				val navigator = target as Navigator
				navigator.navigateUp()
			}
		}
	}
}
