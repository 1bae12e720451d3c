/*
 * Suspends while copying every boolean the flow emits into the fragment's isFirstOpen.
 */
package app.onlinestore

import kotlinx.coroutines.flow.Flow

class OpenStateCollector(private val flow: Flow<Boolean>, private val view: StoreSettingsFragment) {
    suspend fun collect() {
        flow.collect { view.isFirstOpen = it }
    }
}
