/*
 * Handles a click by asking the given PaymentWebhookFragment to hide its keyboard.
 */
package me

import android.view.View

internal class NavigateBackClickListener(
	private val fragment: PaymentWebhookFragment,
) : View.OnClickListener {

	override fun onClick(view: View?) {
		fragment.hideKeyboard()
	}
}
