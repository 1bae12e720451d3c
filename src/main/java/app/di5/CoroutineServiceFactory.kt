/*
 * Builds an app.cart ShopRepository from a ResourceProvider and an ApiService taken from the
 * scope, and passes Dispatchers.IO, the shared pool for blocking work.
 */
package app.di5

import mv.a
import api.ApiService
import app.cart.ShopRepository
import app.core.resource.ResourceProvider
import jv.a_2
import kotlinx.coroutines.Dispatchers
import mv.d_2

val CoroutineServiceFactory: (d_2, a_2) -> Any =
    {
            vmScope: d_2, params: a_2 ->
        ShopRepository(vmScope.a(null, ResourceProvider::class, null) as ResourceProvider, vmScope.a(null, ApiService::class, null) as ApiService, Dispatchers.IO)
    }
