/*
 * Starts chat loading every thirty seconds until the coroutine is cancelled.
 */
package app.home

import kotlinx.coroutines.delay

class PeriodicRefreshCoroutine(private val viewModel: HomeViewModel) {

    suspend fun run() {
        while (true) {
            viewModel.chatState.startLoading()
            delay(30_000L)
        }
    }
}
