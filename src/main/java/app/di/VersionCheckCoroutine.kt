package app.di

import app.di4.Event
import app.di4.onSuccess

private const val APP_VERSION_CODE = 130020034

/**
 * Compares the installed version code against the versions the backend reports.
 * Below the minimum supported version the update screen is opened; otherwise,
 * below the current version an optional update event is posted.
 */
internal class VersionCheckCoroutine(private val viewModel: AppViewModel) {
    suspend fun run() {
        val versionResponse = viewModel.shopRepository.getAppVersions()

        versionResponse.onSuccess { versionInfo ->
            val minupdate = versionInfo?.minSupportedVersion ?: 0
            val latest = versionInfo?.currentVersion ?: 0

            // A missing response body or field falls back to 0, so no prompt appears. The forced
            // update screen opens only when the app is below both the current and the minimum
            // version.
            if (APP_VERSION_CODE < latest) {
                if (APP_VERSION_CODE < minupdate) {
                    viewModel.router.navigateTo(viewModel.screens.updateApp)
                } else {
                    viewModel.updateEvent.setValue(Event(Unit))
                }
            }
        }
    }
}
