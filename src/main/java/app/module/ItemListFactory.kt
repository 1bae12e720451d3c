/*
 * Builds a VariantOptionsViewModel from a List at params index 0 and the ProductRepository that
 * scope returns.
 */
package app.module

import app.paging.ProductRepository
import app.ui.variant.VariantOptionsViewModel
import jv.a
import jv.a_2
import mv.a
import mv.d_2

object ItemListFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any {
        return VariantOptionsViewModel(
            params.a(0, List::class),
            scope.a(null, ProductRepository::class, null)
        )
    }
}
