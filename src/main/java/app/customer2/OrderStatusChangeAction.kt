/*
 * Runs an order action code from the customer screen. Status codes update the order through the
 * repository, delivery codes open the delivery sheet, and the receipt code downloads the receipt
 * file. The checks are separate ifs, so one code can trigger more than one block: DELIVERY_STATUS
 * both opens the sheet and logs an analytics event. Each repository call sits between startLoading
 * and stopLoading.
 */
package app.customer2

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.order.model.OrderRow
import app.order.model.toOrderItem
import app.order.model.toOrderListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.delivery.ui2.OrderDeliveryFragment
import app.order.OrderAction.Code

class OrderStatusChangeAction(
    private val fragment: CustomerDetailFragment,
    private val order: OrderRow.Item
) : (Code) -> Unit {
    override fun invoke(code: Code) {
        if (listOf(
                Code.ACCEPT,
                Code.SHIP,
                Code.READY,
                Code.COMPLETE
            ).contains(code)
        ) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                viewModel.startLoading()
                val outcome = viewModel.orderRepository.updateOrderStatus(
                    order.id,
                    order.orderListItem.fulfillmentStatus,
                    "customer_detail"
                )
                // This coroutine runs on viewModelScope's main dispatcher, so the state can be set
                // directly, and the message is posted as info.
                outcome.onSuccess { (updated, message) ->
                    viewModel.orderItemState.value =
                        Event(updated.toOrderListItem().toOrderItem(viewModel.authRepository))
                    viewModel.postInfo(message)
                }
                outcome.onFailure {
                    viewModel.postError(it.message)
                }
                // Reached after either outcome, so the loading indicator clears on success and on
                // failure alike.
                viewModel.stopLoading()
            }
        }
        if (listOf(
                Code.DELIVERY_STATUS,
                Code.REQUEST_DELIVERY
            ).contains(code)
        ) {
            OrderDeliveryFragment.newInstance(order.id).show(fragment.childFragmentManager, "delivery")
        }
        if (code == Code.RECEIPT) {
            val viewModel = fragment.viewModel
            // Runs on the IO dispatcher, so the file goes out through postValue instead of setting
            // the value directly.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.startLoading()
                val outcome = viewModel.orderRepository.downloadReceipt(order.id)
                outcome.onSuccess { file ->
                    viewModel.exportResult.postValue(Event(file))
                }
                outcome.onFailure {
                    viewModel.postError(it.message)
                }
                viewModel.stopLoading()
            }
        }

        if (code == Code.DELIVERY_STATUS) {
            Analytics.logEvent(AnalyticsEvent.shopboxodelivery_delivery_status_pressed, emptyMap())
        }
    }
}
