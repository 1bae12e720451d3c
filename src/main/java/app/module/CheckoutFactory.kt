/*
 * Builds a ProductFilterViewModel without reading params, using only four values taken from scope.
 */
package app.module

import app.catalog.viewmodel.ProductFilterViewModel
import app.fragment.factory.DeepLinkHandler
import app.paging.ProductRepository
import jv.a_2
import mv.a
import mv.d_2
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository

object CheckoutFactory : Function2<d_2, a_2, Any> {
    /**
     * ShopRepository and StoreRepository here are the app.delivery4 types, not the app.paging
     * ShopRepository used by other factories.
     */
    override fun invoke(scope: d_2, params: a_2): Any =
        ProductFilterViewModel(
            scope.a(null, ProductRepository::class, null),
            scope.a(null, StoreRepository::class, null),
            scope.a(null, ShopRepository::class, null),
            scope.a(null, DeepLinkHandler::class, null)
        )
}
