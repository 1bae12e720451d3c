/*
 * Navigation factory that returns a new ProductViewModelHost after casting its argument to b0_2.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.config.ProductViewModelHost
import navigation.Factory

class ProductViewModelHostScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return ProductViewModelHost()
    }
}
