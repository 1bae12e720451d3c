package coroutine

import com.garmevia.dralarix.data.model.CatalogKeys

/**
 * Checks one feature flag. The table screen asks it whether at least one table must stay active.
 */
class PermissionChecker(private val flag: String) {
    fun isEnabled(): Boolean = CatalogKeys.isEnabled(flag)
}
