/*
 * Builds the CardsViewModel that is imported as OrderRepository from seven values taken from the
 * scope; AppModuleDefinition registers this with module.single, and params is unused.
 */
package app.di3

import android.content.Context
import api.ApiService
import app.core.resource.ResourceProvider
import app.core.resource.ShopPreferences
import app.orders.CardsViewModel as OrderRepository
import app.orders3.NotificationController
import app.orders3.OrderRepository as OrderDataSource
import jv.a_2
import mv.a
import mv.d_2
import app.delivery4.PrintManager

object CoreServiceFactory : Function2<d_2, a_2, OrderRepository> {
    /**
     * Each argument is scope.a's result for one class, cast to the constructor's type in parameter
     * order; a value of another type throws ClassCastException and stops construction.
     */
    override fun invoke(scope: d_2, params: a_2) = OrderRepository(
        scope.a(null, Context::class, null) as Context,
        scope.a(null, ApiService::class, null) as ApiService,
        scope.a(null, ShopPreferences::class, null) as ShopPreferences,
        scope.a(null, ResourceProvider::class, null) as ResourceProvider,
        scope.a(null, NotificationController::class, null) as NotificationController,
        scope.a(null, PrintManager::class, null) as PrintManager,
        scope.a(null, OrderDataSource::class, null) as OrderDataSource
    )
}
