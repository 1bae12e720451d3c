/*
 * Handles a result Bundle by enabling credit cards and then refreshing payment details, all in one
 * coroutine bracketed by startLoading and stopLoading. The Bundle itself is never read.
 */
package app.payments

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectOnResultLambda(private val fragment: PaymentMethodsFragment) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.startLoading()
                    // The repository call runs on the IO dispatcher, and the coroutine resumes on
                    // the view model scope's dispatcher afterwards.
                    val response = withContext(Dispatchers.IO) {
                        viewModel.paymentsRepository.enableCreditCards()
                    }
                    // The analytics event and the preference flag are written only inside
                    // onSuccess, while fetchPaymentDetails below runs either way.
                    response.onSuccess {
                        Analytics.track(
                            AnalyticsEvent.DRALARIX_PAY_ENABLE_CREDIT_CARD_POPUP_CLICK,
                            mapOf(
                                "merchant_name" to viewModel.profileRepository.currentMerchant()!!.storeName,
                                "merchant_id" to viewModel.profileRepository.currentMerchant()!!.id
                            )
                        )
                        // commit writes synchronously on the calling thread.
                        viewModel.preferencesStore.sharedPreferences.edit().putBoolean("is_card_confirmation_dialog_shown", true).commit()
                    }
                    viewModel.paymentsRepository.fetchPaymentDetails()
                    viewModel.stopLoading()
                }
    }
}
