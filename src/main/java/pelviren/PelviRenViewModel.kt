package pelviren

import app.base.AppViewModel
import app.clicks.PaymentInstructionsViewModel
import app.delivery4.PaymentRepository
import app.payment.PaymentProvider
import app.payments.PaymentField
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.AnalyticsTracker

/**
 * The sandbox (test) keys screen of a payment provider: its sandbox fields to fill in and the
 * provider's key instructions.
 */
class PelviRenViewModel(
    val provider: PaymentProvider,
    val paymentApi: PaymentRepository,
    /** The app's main router, on which this screen was opened (the Navigator routes only inside the KYC flow). */
    val navigator: AnalyticsTracker
) : AppViewModel() {

    /** Null when the provider has no payment or no sandbox fields. */
    val fields = MutableStateFlow(provider.payment?.sandboxFields?.map {
        PaymentField(it.key, it.value, it.required)
    })

    val instructionsTitle = MutableStateFlow(PaymentInstructionsViewModel.titleFor(authRepository, provider.id))

    val instructions = MutableStateFlow(PaymentInstructionsViewModel.instructionsFor(authRepository, provider.id))

    /** The sandbox keys were saved: back to the screen that opened this one. */
    fun success() {
        navigator.goBack()
    }
}
