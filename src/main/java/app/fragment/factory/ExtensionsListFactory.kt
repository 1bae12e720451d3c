/*
 * Each create call returns a new ExtensionListFragment once the argument passes the type check.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.extensions2.ExtensionListFragment
import navigation.Factory

/** Builds the extensions_list screen. */
class ExtensionsListFactory : Factory {
    override fun create(obj: Any): Any {
        // ClassCastException here for a non-b0_2 argument.
        obj as b0_2
        return ExtensionListFragment()
    }
}
