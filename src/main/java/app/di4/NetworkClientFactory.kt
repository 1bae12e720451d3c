/*
 * Builds a CheckoutViewModel from the object p1.a returns for OrderRepository, which is the import
 * alias of CardsViewModel; any other type makes the cast throw.
 */
package app.di4

import app.orders.CardsViewModel as OrderRepository
import app.orders3.CheckoutViewModel
import jv.a_2
import mv.a
import mv.d_2

object NetworkClientFactory : Function2<d_2, a_2, CheckoutViewModel> {
    override fun invoke(p1: d_2, p2: a_2): CheckoutViewModel {
        return CheckoutViewModel(
            p1.a(null, OrderRepository::class, null) as OrderRepository
        )
    }
}
