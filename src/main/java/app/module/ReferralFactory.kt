/*
 * Builds a SearchViewModel from the app.paging ShopRepository that scope returns; params is never
 * read.
 */
package app.module

import app.paging.ShopRepository
import app.search.SearchViewModel
import jv.a_2
import mv.a
import mv.d_2

object ReferralFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any =
        SearchViewModel(
            scope.a(null, ShopRepository::class, null)
        )
}
