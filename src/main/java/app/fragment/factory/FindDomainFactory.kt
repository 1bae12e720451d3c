/*
 * Returns a new FindDomainFragment per call; the argument is only type-checked.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import finddomain.FindDomainFragment
import navigation.Factory

/** Builds the find-domain screen. */
class FindDomainFactory : Factory {
    override fun create(obj: Any): Any {
        // Anything but a b0_2 throws ClassCastException.
        obj as b0_2
        return FindDomainFragment()
    }
}
