/*
 * Builds a CategoryFormViewModel from a Category at params index 0 and a String at index 1. It
 * also passes the app.paging ShopRepository and a ProductRepository, both taken from scope.
 */
package app.module

import app.category.CategoryFormViewModel
import app.paging.ProductRepository
import app.paging.ShopRepository
import com.garmevia.dralarix.data.model.Category
import jv.a
import jv.a_2
import mv.a
import mv.d_2

object CartFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any {
        val category: Category = params.a(0, Category::class)
        return CategoryFormViewModel(
            category,
            params.a(1, String::class),
            scope.a(null, ShopRepository::class, null),
            scope.a(null, ProductRepository::class, null)
        )
    }
}
