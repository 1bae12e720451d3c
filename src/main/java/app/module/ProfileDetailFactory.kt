/*
 * Builds a ProductsViewModel from the Category at params index 0 and the ProductRepository that
 * scope returns.
 */
package app.module

import app.product.select.ProductsViewModel
import app.paging.ProductRepository
import com.garmevia.dralarix.data.model.Category
import jv.a
import jv.a_2
import mv.a
import mv.d_2

object ProfileDetailFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any {
        val category: Category = params.a(0, Category::class)
        return ProductsViewModel(category, scope.a(null, ProductRepository::class, null))
    }
}
