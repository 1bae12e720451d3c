package app.order

import app.base.ViewUtils
import app.tour.DeliveryFormFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StatusBannerObserver(
    private val flow: Flow<Pair<DeliveryFormFragment.AccountType, String>?>,
    private val viewModel: OrderDetailViewModel,
    private val orderFragment: OrderDetailFragment,
) {

    suspend fun observe() {
        // A null pair shows nothing. A newer value cancels handling of the previous one.
        flow.collectLatest { statusPair ->
            statusPair?.let { statusObj ->
                // Failures while showing a hint balloon are ignored.
                runCatching {
                    // A hidden fragment skips the balloon, and the value is not retried later.
                    if (orderFragment.isVisible) {
                        // Each account type anchors its balloon to a different view with its own
                        // action. Any other type shows nothing.
                        when (statusObj.first) {
                            DeliveryFormFragment.AccountType.BUYER ->
                                ViewUtils.createBalloon(
                                    orderFragment.requireContext(),
                                    statusObj.second,
                                    0.5f,
                                    OrderDeliveryLambda(orderFragment)
                                ).showBelow(orderFragment.binding.appBar)
                            DeliveryFormFragment.AccountType.RECOMMENDER ->
                                ViewUtils.createBalloon(
                                    orderFragment.requireContext(),
                                    statusObj.second,
                                    0.5f,
                                    ContactCustomerDemoAction(orderFragment)
                                ).showAt(orderFragment.binding.phone, 0, 0)
                            DeliveryFormFragment.AccountType.SELLER ->
                                ViewUtils.createBalloon(
                                    orderFragment.requireContext(),
                                    statusObj.second,
                                    0.5f,
                                    ChangeStatusDemoAction(orderFragment)
                                ).showAt(orderFragment.binding.btnPositive, 0, 0)
                            // This type uses a group balloon without the 0.5f argument that the
                            // other balloons take.
                            DeliveryFormFragment.AccountType.SUB_SELLER ->
                                ViewUtils.createGroupBalloon(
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
