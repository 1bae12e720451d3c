/*
 * Two seconds after starting, asks for alert permission only if alerts are enabled, the permission
 * is neither granted nor asked yet, and the tracker says yes.
 */
package app.home

import app.di4.onSuccess
import kotlinx.coroutines.delay

class DelayedShowCoroutine(private val viewModel: HomeViewModel) {

    suspend fun run() {
        delay(2000L)
        if (!viewModel.alertsProvider.isEnabled()) return
        val permissions = viewModel.permissionsProvider
        if (permissions.isGranted() || permissions.wasAsked()) return

        // A failed tracker call requests nothing.
        viewModel.analyticsTracker.shouldRequestPermission().onSuccess { shouldRequest ->
            if (shouldRequest) {
                viewModel.permissionsProvider.requestPermission()
            }
        }
    }
}
