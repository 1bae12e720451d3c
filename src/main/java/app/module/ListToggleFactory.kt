/*
 * Builds a CategorySelectViewModel from a List at params index 0, a Boolean at index 1 and the
 * app.paging ShopRepository that scope returns.
 */
package app.module

import app.categoryselect.CategorySelectViewModel
import app.paging.ShopRepository
import jv.a
import jv.a_2
import mv.a
import mv.d_2

object ListToggleFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any {
        return CategorySelectViewModel(
            params.a(0, List::class),
            params.a<Boolean>(1, Boolean::class),
            scope.a(null, ShopRepository::class, null)
        )
    }
}
