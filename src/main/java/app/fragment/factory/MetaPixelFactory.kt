/*
 * Returns a new MetaPixelFragment on each call; the argument is only cast.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.pixel.MetaPixelFragment
import navigation.Factory

/** Builds the extensions_meta_pixel screen. */
class MetaPixelFactory : Factory {
    override fun create(obj: Any): Any {
        // Throws ClassCastException unless obj is a b0_2.
        obj as b0_2
        return MetaPixelFragment()
    }
}
