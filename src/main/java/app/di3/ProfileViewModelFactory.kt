/*
 * Builds an OrderReportViewModel from OrderFilterRepository and the CardsViewModel alias
 * OrderRepository, the types that GsonServiceFactory and CoreServiceFactory build; it is
 * registered as a viewModel definition, and params is unused.
 */
package app.di3

import app.orders.OrderFilterRepository
import app.orders.CardsViewModel as OrderRepository
import app.report.orders.OrderReportViewModel
import jv.a_2
import mv.a
import mv.d_2

object ProfileViewModelFactory : Function2<d_2, a_2, OrderReportViewModel> {
    override fun invoke(scope: d_2, params: a_2) = OrderReportViewModel(
        scope.a(null, OrderFilterRepository::class, null) as OrderFilterRepository,
        scope.a(null, OrderRepository::class, null) as OrderRepository
    )
}
