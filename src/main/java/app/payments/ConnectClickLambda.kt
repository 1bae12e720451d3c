/*
 * Connect-button callback: with a connected account it opens payouts; otherwise it logs the
 * connect start and begins connecting with the current user's phone.
 */
package app.payments

import app.analytics.Analytics
import app.analytics.AnalyticsEvent

class ConnectClickLambda(private val fragment: PaymentMethodsFragment) : () -> Unit {
    override fun invoke() {
                val viewModel = fragment.viewModel
                // A non-null connectedAccount skips both the analytics event and the connect
                // start.
                if (viewModel.paymentSession.connectedAccount != null) {
                    viewModel.onAccessPayoutsClicked()
                } else {
                    Analytics.track(
                        AnalyticsEvent.SHOPBOXOPAY_CONNECT_START,
                        mapOf("from_screen" to "payments")
                    )
                    val phone = viewModel.userRepository.currentUser().profile.phone
                    viewModel.productRepository.startPayConnect(phone)
                }
    }
}
