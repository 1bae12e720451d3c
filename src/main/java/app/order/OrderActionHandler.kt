/*
 * Maps order action codes from the order detail screen to follow-up work, and is passed around as
 * a plain function. ACCEPT, SHIP, READY and COMPLETE refresh the order in the view model's scope.
 * DELIVERY_STATUS and REQUEST_DELIVERY open the delivery sheet for this order. RECEIPT loads the
 * receipt on the IO dispatcher, and any other code does nothing.
 */
package app.order

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.delivery.ui2.OrderDeliveryFragment
import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderActionHandler(
    private val fragment: OrderDetailFragment,
    private val order : Order
): (OrderAction.Code) -> Unit {

    override fun invoke(code: OrderAction.Code) {
        if (code in listOf(
                OrderAction.Code.ACCEPT,
                OrderAction.Code.SHIP,
                OrderAction.Code.READY,
                OrderAction.Code.COMPLETE
            )
        ) {
            val vm = fragment.viewModel
            vm.viewModelScope.launch {
                vm.refreshOrder()
            }
        }
        if (code in listOf(
                OrderAction.Code.DELIVERY_STATUS,
                OrderAction.Code.REQUEST_DELIVERY
            )
        ) {
            // The tag "delivery" identifies the sheet inside the fragment's child manager.
            OrderDeliveryFragment.newInstance(order.id).show(fragment.childFragmentManager, "delivery")
        }
        // The checks are separate ifs, so DELIVERY_STATUS opens the sheet and is also tracked.
        if (code == OrderAction.Code.DELIVERY_STATUS) {
            Analytics.track(AnalyticsEvent.shopboxodelivery_delivery_status_pressed)
        }
        if (code == OrderAction.Code.RECEIPT) {
            val vm = fragment.viewModel
            vm.viewModelScope.launch(Dispatchers.IO) {
                vm.loadReceipt()
            }
        }
    }
}
