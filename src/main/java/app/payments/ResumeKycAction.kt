/*
 * Resumes KYC in the view model scope. If the image card check passes, it opens the "payments"
 * payment route and logs a KYC continue event; otherwise nothing happens and no event is logged.
 */
package app.payments

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import kotlinx.coroutines.launch

class ResumeKycAction constructor(
    private val fragment: PaymentMethodsFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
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
