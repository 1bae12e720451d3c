/*
 * Builds an OrderTrackingViewModel for one Long id together with the OrderRepository alias.
 */
package app.di3

import app.delivery.ui2.OrderTrackingViewModel
import app.di.DefinitionResolver
import app.orders.CardsViewModel as OrderRepository
import jv.a_2
import mv.a
import mv.d_2

object DetailViewModelFactory : Function2<d_2, a_2, OrderTrackingViewModel> {
    /**
     * The id is parameter index 0, read through DefinitionResolver; a null or non-numeric value
     * fails at the as Number cast, and any other Number is converted by toLong.
     */
    override fun invoke(scope: d_2, params: a_2) = run {
        // First definition parameter, a Long
        val id = (DefinitionResolver.resolveDependency(scope, "\$this\$viewModel", params, "<name for destructuring parameter 0>", Long::class.javaObjectType, 0) as Number).toLong()
        OrderTrackingViewModel(id, scope.a(null, OrderRepository::class, null) as OrderRepository)
    }
}
