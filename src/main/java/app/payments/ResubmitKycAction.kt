/*
 * Restarts KYC from the payment methods screen. It logs the resubmit click at once; then, if the
 * image card check passes, it opens the "payments" route and logs KYC continue.
 */
package app.payments

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import kotlinx.coroutines.launch

class ResubmitKycAction constructor(
    private val fragment: PaymentMethodsFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        // Tracked before the check, so the click is logged even when no navigation follows.
        Analytics.track(AnalyticsEvent.DRALARIX_PAY_RESUBMIT_START_CLICK, emptyMap())
        val scope = viewModel.viewModelScope
        scope.launch {
            val canKyc = with(viewModel) {
                return@with filterImageCards(false)
            }
            if (canKyc) {
                with(viewModel) {
                    navigator.navigate(services.navigation.actions.paymentRoutes.route("payments"))
                    Analytics.track(AnalyticsEvent.SHOPBOXOPAY_KYC_CONTINUE, emptyMap())
                }
            }
        }
    }
}
