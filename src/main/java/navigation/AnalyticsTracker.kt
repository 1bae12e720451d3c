package navigation

import com.github.terrakok.cicerone.Router

/**
 * The app's router: AppModules wraps it in its Cicerone, the activity attaches the navigator.
 */
class AnalyticsTracker : Router() {

    /** Leaves the current screen; view models call it when the user goes back. */
    fun clear() {
        exit()
    }

    /** Back to the previous screen (the test keys screen's toolbar and save). */
    fun goBack() {
        exit()
    }
}
