/*
 * Sends the current payment provider's id to the repository and reports the outcome through
 * BankAccountViewModel. A successful result is tracked as status "disabled" and clears the view
 * model's data. A failure becomes either a pending message event or a posted error. Loading wraps
 * the whole call.
 */
package app.bank.account

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.core.error.HttpErrorException
import app.di4.Event
import app.di4.hasData
import app.di4.onFailure
import org.json.JSONObject

class DisablePaymentAction(
    private val viewModel: BankAccountViewModel
) {

    suspend fun disable() {

        viewModel.startLoading()

        // With no Dralarix Pay provider there is no id to disable, so loading is stopped and
        // nothing is sent.
        val flow = viewModel.paymentProvider.value
        if (flow == null) {
            viewModel.stopLoading()
            return
        }

        val result = viewModel.repository.fetchPaymentMethod(flow.id)

        result.onFailure { exception ->

            when (exception) {

                is HttpErrorException -> {

                    val json = JSONObject(exception.body)

                    if (json.has("message")) {

                        // Only the first entry is used, so {"message": ["A", "B"]} yields "A". A
                        // non-array value or an empty array gives an empty string.
                        val array = json.optJSONArray("message")
                        val message = array?.optString(0).orEmpty()

                        viewModel.pendingSave.value = Event(message)

                    } else {
                        viewModel.postError(
                            exception.message
                        )
                    }
                }

                else -> {
                    viewModel.postError(
                        exception.message
                    )
                }
            }
        }

        // This is checked separately from onFailure, so the success steps run only when the result
        // holds data.
        if (result.hasData) {

            Analytics.track(
                AnalyticsEvent.SHOPBOXOPAY_STATUS_CHANGE,
                mapOf("status" to "disabled")
            )

            viewModel.clearData()
        }

        viewModel.stopLoading()
    }
}
