/*
 * Turns a stream of field errors into balloon popups on the delivery form. Each error is paired
 * with the AccountType of its field, and that type picks both the anchor view and the action
 * passed to the balloon. A null item shows nothing.
 */
package app.delivery2

import app.base.ViewUtils
import app.tour.DeliveryFormFragment.AccountType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ErrorFlowCollector(
    private val flow: Flow<Pair<AccountType, String>?>,
    private val fragment: DeliveryFormFragment,
) {

    // Shows a field error as a balloon anchored to its input; any failure is ignored.
    suspend fun collect() = flow.collectLatest {
        runCatching {
            it?.let { pair ->
                val type = pair.first
                val message = pair.second
                // Only the minimum purchase amount and delivery type fields get a balloon; any
                // other type falls through to the empty branch.
                when (type) {
                    AccountType.delivery_minimum_purchase_amount -> {
                        val balloon = ViewUtils.createBalloon(
                            fragment.requireContext(),
                            message,
                            OpenMinimumPurchaseAction(fragment)
                        )
                        // Offsets of 0, 0 place the balloon directly under the minimum purchase
                        // amount input.
                        balloon.showAsDropDown(fragment.binding.minimumPurchaseAmount, 0, 0)
                    }
                    AccountType.delivery_select_type -> {
                        val balloon = ViewUtils.createBalloon(
                            fragment.requireContext(),
                            message,
                            OpenDeliverySelectType(fragment)
                        )
                        balloon.showAlignBottom(fragment.binding.type)
                    }
                    else -> {}
                }
            }
        }
    }
}
