/*
 * When invoked, sends the delivery captured at construction to the view model's sendDeliveryEvent.
 */
package app.delivery3

import com.garmevia.dralarix.data.model.Delivery

class SendDeliveryEventLambda(private val fragment: DeliveryListFragment, private val data: Delivery) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.let { vm ->
            vm.sendDeliveryEvent(data)
        }
    }
}
