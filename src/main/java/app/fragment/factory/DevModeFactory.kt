package app.fragment.factory

import androidx.fragment.app.b0_2
import devmode.DevModeFragment
import navigation.Factory

/** Builds the developer settings screen ("devMode"). */
class DevModeFactory : Factory {
    override fun create(obj: Any): Any {
        // The cast throws ClassCastException for anything that is not a b0_2.
        obj as b0_2
        return DevModeFragment()
    }
}
