package app.order

import app.di4.Event
import kotlinx.coroutines.flow.Flow

/**
 * observer that listens to the error message flow
 */
class ErrorMessageObserver(
    private val flow: Flow<Event<String>>,
    private val host: OrderDetailFragment
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun observe() {
        flow.collect(ErrorMessageDialogCollector(host))
    }

}
