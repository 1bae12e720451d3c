/*
 * Same mapping as ProductNameSelector: returns a ProductMini's title.
 */
package app.crosssell2

import com.garmevia.dralarix.data.model.ProductMini

object ProductTitleSelector : (ProductMini) -> String {
    override fun invoke(p: ProductMini): String {
        return p.title
    }
}
