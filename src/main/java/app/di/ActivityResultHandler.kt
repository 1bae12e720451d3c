/*
 * Receives Play Core update info and, when an update is available and immediate updates are
 * allowed, starts the immediate update flow on the given activity through the AppUpdateManager.
 */
package app.di

import com.garmevia.dralarix.AppActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class ActivityResultHandler(
    private val resultHandler: AppUpdateManager,
    private val activity: AppActivity
) : (AppUpdateInfo) -> Unit {

    override operator fun invoke(activityResult: AppUpdateInfo) {
        // Forwards only when an update is available and the update type is allowed; otherwise nothing happens.
        val options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
        if (activityResult.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && activityResult.isUpdateTypeAllowed(options)) {
            // The same IMMEDIATE options object used for the allowed-type check is passed here, so
            // the flow started matches the type that was verified.
            resultHandler.startUpdateFlow(activityResult, activity, options)
        }
    }
}
