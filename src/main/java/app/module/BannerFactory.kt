/*
 * Builds a CrossSellViewModel from a String at params index 0, a List at index 1 and the
 * ProductGroupRepository that scope returns.
 */
package app.module

import app.crosssell.CrossSellViewModel
import app.paging.ProductGroupRepository
import jv.a
import jv.a_2
import mv.a
import mv.d_2

object BannerFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any {
        val data: String = params.a(0, String::class)
        return CrossSellViewModel(
            data,
            params.a(1, List::class),
            scope.a(null, ProductGroupRepository::class, null)
        )
    }
}
