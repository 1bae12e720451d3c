package app.fragment.factory

import androidx.fragment.app.b0_2
import app.order.settings.SolleLioSettingsFragment
import navigation.Factory

/** Builds the order archiving settings screen ("order_archiving_settings"). */
class ArchivingSettingsFactory : Factory {
    override fun create(obj: Any): Any {
        // The cast throws ClassCastException for anything that is not a b0_2.
        obj as b0_2
        return SolleLioSettingsFragment()
    }
}
