/*
 * Builds an AddressViewModel from the ProductRepository that scope returns, ignoring params
 * entirely.
 */
package app.module

import app.address.viewmodel.AddressViewModel
import app.paging.ProductRepository
import jv.a_2
import mv.a
import mv.d_2

object GuestServiceFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any =
        AddressViewModel(
            scope.a(null, ProductRepository::class, null)
        )
}
