/*
 * Handles the fragment result sent to the payment methods screen. An add request logs analytics
 * and opens the product add dialog; a skip request logs analytics and reloads the view model
 * state. Network work runs in the view model's scope, so it keeps going after this call returns.
 */
package app.payments

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.catalog.viewmodel.ProductAddDialog
import app.di4.Outcome
import kotlinx.coroutines.launch

class AddPaymentResultListener constructor(
    private val fragment: PaymentMethodsFragment
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        with(fragment) {
            // This is checked apart from "on_skip", so a bundle with both flags set runs both
            // branches; a missing key reads as false.
            if (bundle.getBoolean("on_add")) {
                with(viewModel) {
                    viewModelScope.launch {
                        val order = walletService.loadProducts(3) as? Outcome.Success<*>
                        // The count is 0 when the load fails or returns no list; a success holding
                        // two products reports 2.
                        val ordersCount = (order?.data as List<*>?)?.size ?: 0
                        Analytics.track(
                            AnalyticsEvent.DRALARIX_PAY_THREE_PRODUCTS_ADD_CLICK, mapOf(
                                "merchant_name" to preferencesStore.getMerchant()!!.storeName,
                                "merchant_id" to preferencesStore.getMerchant()!!.id,
                                "count" to ordersCount
                            )
                        )
                    }
                }
                // The dialog opens at once, without waiting for the analytics coroutine above,
                // which needs a stored merchant or it throws.
                ProductAddDialog().show(childFragmentManager, null)
            }
            if (bundle.getBoolean("on_skip")) {
                Analytics.track(AnalyticsEvent.DRALARIX_PAY_THREE_PRODUCT_SKIP_CLICK, emptyMap())
                val viewModel = this.viewModel
                val scope = viewModel.viewModelScope
                scope.launch {
                    viewModel.reloadState()
                }
            }
        }
    }
}
