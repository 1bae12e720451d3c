/*
 * Builds an OrdersViewModel from the OrderRepository alias; AppModuleDefinition registers this as
 * a viewModel definition, and params is unused.
 */
package app.di3

import app.sollelio.OrdersViewModel
import app.orders.CardsViewModel as OrderRepository
import jv.a_2
import mv.a
import mv.d_2

object LaunchViewModelFactory : Function2<d_2, a_2, OrdersViewModel> {
    override fun invoke(scope: d_2, params: a_2) = OrdersViewModel(scope.a(null, OrderRepository::class, null) as OrderRepository)
}
