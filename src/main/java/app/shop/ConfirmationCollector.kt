/*
 * Collects one-shot Boolean events and hands each one to a ConfirmationEmitter that acts on the
 * fragment.
 */
package app.shop

import app.di4.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ConfirmationCollector(
    private val flow: Flow<Event<Boolean>>,
    private val fragment: HomeFragment
) {
    suspend fun collect() {
        flow.collectLatest(ConfirmationEmitter(fragment)::emit)
    }
}
