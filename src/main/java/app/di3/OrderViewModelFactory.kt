package app.di3

import app.core.resource.ShopPreferences
import app.di.DefinitionResolver
import app.order.OrderDetailViewModel
import app.orders.CardsViewModel as OrderRepository
import app.orders3.OrderSocketManager
import app.tour.DemoOrderTour
import jv.a_2
import mv.a
import mv.d_2
import app.delivery4.PaymentRepository
import app.delivery4.PrintManager
import app.delivery4.ShopRepository

/**
 * Builds the order screens' view model (OrderDetailViewModel, an OrderViewModel) for one id, so callers must pass that id as parameter 0 when requesting
 * it.
 */
object OrderViewModelFactory : Function2<d_2, a_2, OrderDetailViewModel> {
    override fun invoke(scope: d_2, params: a_2) = run {
        // First definition parameter, a Long
        val id = (DefinitionResolver.resolveDependency(scope, "\$this\$viewModel", params, "<name for destructuring parameter 0>", Long::class.javaObjectType, 0) as Number).toLong()
        // Only the id comes from params; the seven services below all come from the scope.
        OrderDetailViewModel(
            id,
            scope.a(null, OrderRepository::class, null) as OrderRepository,
            scope.a(null, PaymentRepository::class, null) as PaymentRepository,
            scope.a(null, ShopPreferences::class, null) as ShopPreferences,
            scope.a(null, ShopRepository::class, null) as ShopRepository,
            scope.a(null, PrintManager::class, null) as PrintManager,
            scope.a(null, DemoOrderTour::class, null) as DemoOrderTour,
            scope.a(null, OrderSocketManager::class, null) as OrderSocketManager
        )
    }
}
