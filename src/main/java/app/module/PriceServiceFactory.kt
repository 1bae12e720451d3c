/*
 * Builds a CustomerSearchViewModel without reading params, from the app.paging ShopRepository and
 * an IntercomLauncher taken from scope in that order.
 */
package app.module

import app.customer.search.CustomerSearchViewModel
import app.fragment.factory.IntercomLauncher
import app.paging.ShopRepository
import jv.a_2
import mv.a
import mv.d_2

object PriceServiceFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any =
        CustomerSearchViewModel(
            scope.a(null, ShopRepository::class, null),
            scope.a(null, IntercomLauncher::class, null)
        )
}
