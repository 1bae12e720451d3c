/*
 * Builds a CrossSellGroupViewModel from a CrossSellGroup at params index 0 and a Boolean at index
 * 1. It also passes two repositories and an IntercomLauncher taken from scope.
 */
package app.module

import app.crosssell2.CrossSellGroupViewModel
import app.fragment.factory.IntercomLauncher
import app.paging.ProductGroupRepository
import app.paging.ProductRepository
import com.garmevia.dralarix.data.model.CrossSellGroup
import jv.a
import jv.a_2
import mv.a
import mv.d_2

object DraftFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any {
        val group: CrossSellGroup = params.a(0, CrossSellGroup::class)
        val flag: Boolean = params.a(1, Boolean::class)
        // Element 2 is read but not passed on
        params.a<String?>(2, String::class)
        // The Boolean from index 1 is passed first, ahead of the group from index 0.
        return CrossSellGroupViewModel(
            flag,
            group,
            scope.a(null, ProductGroupRepository::class, null),
            scope.a(null, ProductRepository::class, null),
            scope.a(null, IntercomLauncher::class, null)
        )
    }
}
