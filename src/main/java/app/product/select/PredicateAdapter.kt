/*
 * Wraps a Kotlin (Product) -> Boolean so Java APIs expecting Predicate<Product> can call it.
 */
package app.product.select

import com.garmevia.dralarix.data.model.Product
import java.util.function.Predicate

class PredicateAdapter(
    private val function: (Product) -> Boolean,
) : Predicate<Product> {
    override fun test(product: Product): Boolean = function.invoke(product)
}
