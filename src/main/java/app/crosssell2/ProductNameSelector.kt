/*
 * Function object mapping a ProductMini to its title.
 */
package app.crosssell2

import com.garmevia.dralarix.data.model.ProductMini

object ProductNameSelector : (ProductMini) -> String {
    override fun invoke(p: ProductMini): String {
        return p.title
    }
}
