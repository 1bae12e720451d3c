/*
 * Suspend block that ignores the given scope and calls handleConnectClick on the view model.
 */
package app.payments

import kotlinx.coroutines.CoroutineScope

class ReloadStateSuspend(private val viewModel: PaymentsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleConnectClick()
    }
}
