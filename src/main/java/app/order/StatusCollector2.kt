/*
 * Collects the status flow with collectLatest and suspends until it completes.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StatusCollector2(
    private val flow: Flow<String>
) {
    suspend fun collectStatus() {
        flow.collectLatest { status ->
        }
    }
}
