/*
 * Builds a CustomerListViewModel without reading params, from a DeepLinkHandler and a
 * ProductRepository taken from scope in that order.
 */
package app.module

import app.customer.viewmodel.CustomerListViewModel
import app.fragment.factory.DeepLinkHandler
import app.paging.ProductRepository
import jv.a_2
import mv.a
import mv.d_2

object PointsFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any = CustomerListViewModel(
            scope.a(null, DeepLinkHandler::class, null),
            scope.a(null, ProductRepository::class, null)
        )
}
