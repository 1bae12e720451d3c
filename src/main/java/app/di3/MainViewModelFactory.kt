/*
 * Builds an OrderListViewModel from nine values taken from the scope, one per constructor
 * parameter in order; AppModuleDefinition registers this as a viewModel definition, and params is
 * unused.
 */
package app.di3

import app.core.resource.ShopPreferences
import app.orders.OrderFilterRepository
import app.orders.CardsViewModel as OrderRepository
import app.orders2.OrderListViewModel
import app.orders3.CheckoutViewModel
import app.orders3.OrderSocketManager
import app.tour.DemoOrderTour
import jv.a_2
import mv.a
import mv.d_2
import app.delivery4.PrintManager
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository

object MainViewModelFactory : Function2<d_2, a_2, OrderListViewModel> {
    /**
     * The OrderRepository argument is the CardsViewModel alias, the type that CoreServiceFactory
     * builds; each cast throws ClassCastException if scope.a returns a different type.
     */
    override fun invoke(scope: d_2, params: a_2) = OrderListViewModel(
        scope.a(null, OrderRepository::class, null) as OrderRepository,
        scope.a(null, OrderFilterRepository::class, null) as OrderFilterRepository,
        scope.a(null, CheckoutViewModel::class, null) as CheckoutViewModel,
        scope.a(null, ShopPreferences::class, null) as ShopPreferences,
        scope.a(null, StoreRepository::class, null) as StoreRepository,
        scope.a(null, ShopRepository::class, null) as ShopRepository,
        scope.a(null, PrintManager::class, null) as PrintManager,
        scope.a(null, DemoOrderTour::class, null) as DemoOrderTour,
        scope.a(null, OrderSocketManager::class, null) as OrderSocketManager
    )
}
