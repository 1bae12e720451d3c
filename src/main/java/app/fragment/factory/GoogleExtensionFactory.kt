/*
 * Creates a new ExtensionGaFragment per create call, after a type check.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import extension.ExtensionGaFragment
import navigation.Factory

/** Builds the extensions_google screen. */
class GoogleExtensionFactory : Factory {
    override fun create(obj: Any): Any {
        // A non-b0_2 argument throws ClassCastException here.
        obj as b0_2
        return ExtensionGaFragment()
    }
}
