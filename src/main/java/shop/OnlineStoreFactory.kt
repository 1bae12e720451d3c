package shop

import androidx.fragment.app.b0_2
import app.onlinestore.StoreSettingsFragment
import navigation.Factory

/** Builds the online store settings screen. */
class OnlineStoreFactory : Factory {
    override fun create(obj: Any): Any {
        obj as b0_2
        return StoreSettingsFragment()
    }
}
