/*
 * Publishes the given provider list as the new providers state and logs connected providers only
 * when shouldNotify is set.
 */
package app.delivery4

import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider

class UpdateListLambda(private val repository: DeliveryRepository, private val shouldNotify: Boolean) : Function1<List<DeliveryProvider>, Unit> {
    override fun invoke(p1: List<DeliveryProvider>) {
        repository.providersState.value = p1
        if (shouldNotify) {
            repository.logConnectedProviders()
        }
    }
}
