/*
 * Collects the given flow so that each emission opens the mark-as-failed dialog.
 */
package app.order

import kotlinx.coroutines.flow.Flow

class FailureDialogObserver(
    private val flow: Flow<Double>,
    private val host: OrderDetailFragment
) {

    suspend fun observe() {
        flow.collect(FailureDialogCollector(host))
    }
}
