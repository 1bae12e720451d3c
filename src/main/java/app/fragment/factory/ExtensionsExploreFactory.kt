/*
 * Hands the navigator a fresh ExtensionExploreFragment on every create call.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.extensions.ExtensionExploreFragment
import navigation.Factory

/** Builds the extensions_explore screen. */
class ExtensionsExploreFactory : Factory {
    override fun create(obj: Any): Any {
        // Any argument that is not a b0_2 throws ClassCastException.
        obj as b0_2
        return ExtensionExploreFragment()
    }
}
