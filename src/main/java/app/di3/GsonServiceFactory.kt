/*
 * Builds OrderFilterRepository from a Context, a Gson and an ApiService taken from the scope;
 * AppModuleDefinition registers it with module.single, and params is unused.
 */
package app.di3

import android.content.Context
import api.ApiService
import app.orders.OrderFilterRepository
import com.google.gson.Gson
import jv.a_2
import mv.a
import mv.d_2

object GsonServiceFactory : Function2<d_2, a_2, OrderFilterRepository> {
    override fun invoke(scope: d_2, params: a_2) = OrderFilterRepository(
        scope.a(null, Context::class, null) as Context,
        scope.a(null, Gson::class, null) as Gson,
        scope.a(null, ApiService::class, null) as ApiService
    )
}
