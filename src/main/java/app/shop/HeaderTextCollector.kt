/*
 * Collects a string flow and writes each value into the fragment's totalProductView; collect()
 * suspends until the flow ends or the calling coroutine is cancelled.
 */
package app.shop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeaderTextCollector(private val flow: Flow<String>, private val owner: HomeFragment) {
    suspend fun collect() {
        flow.collect(HeaderTextSetter(owner))
    }

    private class HeaderTextSetter(private val owner: HomeFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Writes to a view, so collection has to run on the main thread.
            owner.binding.totalProductView.text = value
        }
    }
}
