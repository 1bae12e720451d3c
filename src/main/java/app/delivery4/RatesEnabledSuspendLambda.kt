/*
 * Returns true only when flag is set, at least one provider has an enabled rate and a pickup
 * address exists; an empty provider list gives false.
 */
package app.delivery4

import com.garmevia.dralarix.data.model.DeliveryPickupAddress
import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider

class RatesEnabledSuspendLambda : suspend (Boolean, List<DeliveryProvider>, DeliveryPickupAddress?) -> Boolean {
    override suspend fun invoke(flag: Boolean, rates: List<DeliveryProvider>, address: DeliveryPickupAddress?): Boolean {
        return flag && (rates.any { p -> p.rates.any { q -> q.enabled } } && address != null)
    }
}
