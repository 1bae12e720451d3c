/*
 * Wraps a downstream collector of account-type/string pairs and, on each emission, checks the view
 * model's stored merchant, not the emitted value, to decide whether to forward the value or emit
 * null.
 */
package app.shop

import app.tour.DeliveryFormFragment
import kotlinx.coroutines.flow.FlowCollector

internal class ClearOnboardedCollector(private val collector: FlowCollector<Pair<DeliveryFormFragment.AccountType, String>?>, private val viewModel: ShopViewModel) : FlowCollector<Pair<DeliveryFormFragment.AccountType, String>?> {
    override suspend fun emit(value: Pair<DeliveryFormFragment.AccountType, String>?) {
        // Once the stored merchant is onboarded, report completion and emit null instead of the value
        if (viewModel.prefsManager.getMerchant()?.isOnboarded ?: false) {
            // This flag is written again on every emission while the merchant is onboarded, and
            // apply() saves it asynchronously before the null goes downstream.
            viewModel.eventTracker.preferences().edit().putBoolean("is_completed", true).apply()
            return collector.emit(null as Pair<DeliveryFormFragment.AccountType, String>?)
        } else {
            return collector.emit(value)
        }
    }
}
