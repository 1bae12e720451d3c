/*
 * When invoked, passes the captured instruction to the view model as the selected order.
 */
package app.delivery3

import com.garmevia.dralarix.data.model.Instruction

class SavePickupLambda(private val fragment: DeliveryListFragment, private val data: Instruction) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.setSelectedOrder(data)
    }
}
