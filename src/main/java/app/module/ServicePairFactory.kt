/*
 * Builds an app.paging ShopRepository without reading params, from CategoryApi, ApiService and
 * ResourceProvider taken from scope in that order.
 */
package app.module

import api.ApiService
import api.CategoryApi
import app.core.resource.ResourceProvider
import app.paging.ShopRepository
import jv.a_2
import mv.a
import mv.d_2

object ServicePairFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any =
        ShopRepository(
            scope.a(null, CategoryApi::class, null),
            scope.a(null, ApiService::class, null),
            scope.a(null, ResourceProvider::class, null)
        )
}
