/*
 * Turns each emitted demo-tour step and its text into a hint balloon on the order screen, anchored
 * to the view that step points at. The pair's first value picks the step, which decides the anchor
 * view and the balloon's action; the second value is the balloon text. collectLatest cancels the
 * handling of an older emission once a newer one arrives.
 */
package app.order

import app.base.ViewUtils
import app.tour.DeliveryFormFragment
import tooltip.showAt
import tooltip.showBelow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StatusBannerObserver(
    private val flow: Flow<Pair<DeliveryFormFragment.AccountType, String>?>,
    private val viewModel: OrderDetailViewModel,
    private val orderFragment: OrderDetailFragment,
) {

    suspend fun observe() {
        // A null pair shows no balloon.
        flow.collectLatest { statusPair ->
            statusPair?.let { statusObj ->
                // Failures while showing a hint balloon are ignored.
                runCatching {
                    // While the fragment is not visible, this emission is dropped rather than kept
                    // for later.
                    if (orderFragment.isVisible) {
                        // Each step of the demo tour anchors its balloon to a different view with
                        // its own action. Any other step shows nothing.
                        when (statusObj.first) {
                            // The delivery step places its balloon below the app bar, with
                            // OrderDeliveryLambda as the action.
                            DeliveryFormFragment.AccountType.demo_order_order_delivery ->
                                ViewUtils.createBalloon(
                                    orderFragment.requireContext(),
                                    statusObj.second,
                                    0.5f,
                                    OrderDeliveryLambda(orderFragment)
                                ).showBelow(orderFragment.binding.appBar)
                            // The customer-contact step anchors the balloon to the phone view with
                            // zero offsets.
                            DeliveryFormFragment.AccountType.demo_order_contact_with_customer ->
                                ViewUtils.createBalloon(
                                    orderFragment.requireContext(),
                                    statusObj.second,
                                    0.5f,
                                    ContactCustomerDemoAction(orderFragment)
                                ).showAt(orderFragment.binding.phone, 0, 0)
                            // The status step anchors the balloon to the positive button with zero
                            // offsets.
                            DeliveryFormFragment.AccountType.demo_order_change_status ->
                                ViewUtils.createBalloon(
                                    orderFragment.requireContext(),
                                    statusObj.second,
                                    0.5f,
                                    ChangeStatusDemoAction(orderFragment)
                                ).showAt(orderFragment.binding.btnPositive, 0, 0)
                            // This step's balloon takes the default arrow position.
                            DeliveryFormFragment.AccountType.demo_order_products ->
                                ViewUtils.createBalloon(
                                    orderFragment.requireContext(),
                                    statusObj.second,
                                    DemoOrderProductsAction(orderFragment)
                                ).showAt(orderFragment.binding.rvProductGroups, 0, 0)
                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}
