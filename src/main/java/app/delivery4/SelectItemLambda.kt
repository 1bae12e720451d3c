/*
 * Stores the chosen pickup address in pickupAddressState, replacing any address held before.
 */
package app.delivery4

import com.garmevia.dralarix.data.model.DeliveryPickupAddress

class SelectItemLambda(private val repository: DeliveryRepository) : Function1<DeliveryPickupAddress, Unit> {
    override fun invoke(p1: DeliveryPickupAddress) {
        repository.pickupAddressState.value = p1
    }
}
