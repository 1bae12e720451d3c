/*
 * Returns a new DesignWebViewFragment on every create call, after checking the argument's type.
 */
package shop

import androidx.fragment.app.b0_2
import app.webbridge.DesignWebViewFragment
import navigation.Factory

/** Builds the store design screen. */
class StoreDesignFactory : Factory {
    override fun create(obj: Any): Any {
        // Throws ClassCastException, building no fragment, when obj is not a b0_2.
        obj as b0_2
        return DesignWebViewFragment()
    }
}
