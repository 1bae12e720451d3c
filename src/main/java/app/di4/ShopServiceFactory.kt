/*
 * Builds a PaymentAvailabilityManager from three repositories that p1.a yields: payment, shop and
 * store.
 */
package app.di4

import app.delivery4.PaymentRepository
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.orders3.PaymentAvailabilityManager
import jv.a_2
import mv.a
import mv.d_2

object ShopServiceFactory : Function2<d_2, a_2, PaymentAvailabilityManager> {
    override fun invoke(p1: d_2, p2: a_2): PaymentAvailabilityManager {
        // Named arguments tie each repository to its parameter, so reordering the constructor
        // parameters cannot silently swap them; if p1.a returns a wrong type, the cast fails.
        return PaymentAvailabilityManager(
            settingsRepository = p1.a(null, PaymentRepository::class, null) as PaymentRepository,
            methodsRepository = (p1.a(null, ShopRepository::class, null) as ShopRepository),
            addressRepository = p1.a(null, StoreRepository::class, null) as StoreRepository
        )
    }
}
