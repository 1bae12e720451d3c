/*
 * Builds a ProductGroupRepository from an ApiService and a ResourceProvider taken from scope,
 * without reading params.
 */
package app.module

import api.ApiService
import app.core.resource.ResourceProvider
import app.paging.ProductGroupRepository
import jv.a_2
import mv.a
import mv.d_2

object DiscountServiceFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any {
        // Dependencies are resolved before being passed in swapped order
        val api: ApiService = scope.a(null, ApiService::class, null)
        val resources: ResourceProvider = scope.a(null, ResourceProvider::class, null)
        return ProductGroupRepository(
            resources,
            api
        )
    }
}
