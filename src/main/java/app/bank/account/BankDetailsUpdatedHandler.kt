/*
 * Handles a successful bank-details update by logging the updated event and then clearing the view
 * model's data; it does not read the BankDetail.
 */
package app.bank.account

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.data.model.BankDetail

class BankDetailsUpdatedHandler(
    private val viewModel: BankAccountViewModel
) : (BankDetail) -> Unit {

    override fun invoke(bank: BankDetail) {

        Analytics.track(
            AnalyticsEvent.SHOPBOXOPAY_BANKDETAILS_UPDATED,
            emptyMap()
        )

        viewModel.clearData()
    }
}
