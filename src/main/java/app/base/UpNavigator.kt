package app.base

import androidx.fragment.app.Fragment

/**
 * The way up of a screen that goes up with findNavController(): no NavHost holds the app's screens (Navigation's own
 * controller throws for them), so up goes through the activity's back handling, as the system's back does.
 */
class UpNavigator(private val fragment: Fragment) {
    fun navigateUp(): Boolean {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        return true
    }

    fun popBackStack(): Boolean = navigateUp()
}
