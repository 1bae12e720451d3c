/*
 * Builds a ProductRepository without reading params, from four scope values passed in a fixed
 * order: ApiService, CategoryApi, ResourceProvider, ShopPreferences.
 */
package app.module

import api.ApiService
import api.CategoryApi
import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences
import app.paging.ProductRepository
import jv.a_2
import mv.a
import mv.d_2

/**
 * As a Kotlin Function2, this object can be called directly with a scope and params.
 */
object CoreServiceFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any =
        ProductRepository(
            scope.a(null, ApiService::class, null),
            scope.a(null, CategoryApi::class, null),
            scope.a(null, ResourceProvider::class, null),
            scope.a(null, ShopPreferences::class, null)
        )
}
