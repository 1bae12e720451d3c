package app.fragment.factory

import androidx.fragment.app.b0_2
import app.alerts.SettingsFragment
import navigation.Factory

/** Builds the settings screen (notifications, language, launch screen, terms). */
class SettingsFactory : Factory {
    override fun create(obj: Any): Any {
        obj as b0_2
        return SettingsFragment()
    }
}

/** The registry's settings-menu destination opens the same settings screen. */
typealias SettingsMenuFactory = SettingsFactory
