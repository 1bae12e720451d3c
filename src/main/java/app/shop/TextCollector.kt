/*
 * Writes each string emitted by the flow into the fragment's totalSales field, keeping only the
 * latest.
 */
package app.shop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TextCollector(
    private val flow: Flow<String>,
    private val fragment: HomeFragment,
) {
    suspend fun collect() {
        flow.collectLatest {
            fragment.binding.totalSales.setText(it)
        }
    }
}
