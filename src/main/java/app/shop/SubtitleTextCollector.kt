package app.shop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a string flow and writes each value into the fragment's totalVisit; collect() suspends
 * until the flow ends or the calling coroutine is cancelled.
 */
class SubtitleTextCollector(private val flow: Flow<String>, private val owner: HomeFragment) {
    suspend fun collect() {
        flow.collect(SubtitleTextSetter(owner))
    }

    private class SubtitleTextSetter(private val owner: HomeFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Writes to a view, so collection has to run on the main thread.
            owner.binding.totalVisit.text = value
        }
    }
}
