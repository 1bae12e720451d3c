/*
 * Replaces providersState with the list withRatesEnabled builds for ids with false, then logs the
 * connected providers.
 */
package app.delivery4

class ApplyDisabledLambda(private val repository: DeliveryRepository, private val ids: List<Long>) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        repository.providersState.value = repository.withRatesEnabled(ids, false)
        repository.logConnectedProviders()
    }
}
