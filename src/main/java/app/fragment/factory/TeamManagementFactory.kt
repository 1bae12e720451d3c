package app.fragment.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.b0_2
import navigation.Factory

/**
 * The registry's team_management destination. No team-management screen (layout, view model or
 * API) stands in the tree, so it opens an empty screen; the account tab shows its entry only when
 * the user_access_management_enabled flag is on.
 */
class TeamManagementFactory : Factory {
    override fun create(obj: Any): Any {
        obj as b0_2
        return Fragment()
    }
}
