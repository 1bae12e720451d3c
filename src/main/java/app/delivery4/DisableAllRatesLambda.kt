/*
 * Publishes the disable() copy of each given provider as the new providers state, keeping list
 * order, then logs the connected providers.
 */
package app.delivery4

import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider

class DisableAllRatesLambda(private val repository: DeliveryRepository, private val providers: List<DeliveryProvider>) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        repository.providersState.value = providers.map { it.disable() }
        repository.logConnectedProviders()
    }
}
