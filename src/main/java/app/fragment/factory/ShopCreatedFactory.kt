/*
 * A navigation factory that returns a new ShopCreatedFragment on each create call.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import navigation.Factory
import ui.shopcreated.ShopCreatedFragment

class ShopCreatedFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        // Any argument that is not a b0_2 throws ClassCastException.
        obj = obj as b0_2
        return ShopCreatedFragment()
    }
}
