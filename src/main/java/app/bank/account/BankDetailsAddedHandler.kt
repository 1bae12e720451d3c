package app.bank.account

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.data.model.BankDetail

class BankDetailsAddedHandler(
    private val viewModel: BankAccountViewModel
) : (BankDetail) -> Unit {

    /**
     * Runs after a successful add: records the event, then replaces this screen with the
     * "Dralarix Pay added" one.
     */
    override fun invoke(bank: BankDetail) {
        Analytics.track(
            AnalyticsEvent.SHOPBOXOPAY_BANKDETAILS_ADDED,
            emptyMap()
        )

        viewModel.productRepository.replaceScreen(
            viewModel.userRepository.store.payments.dralarixPayAdded
        )

        // Records the new payment method as a parameter on a separate event.
        Analytics.trackParam(
            "payment_method",
            "acme_pay",
            AnalyticsEvent.PAYMENT_METHOD_ADDED
        )
    }
}
