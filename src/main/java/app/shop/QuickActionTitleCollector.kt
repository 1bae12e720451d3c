/*
 * Sets the given quick-action view's title to each string the flow emits; collect suspends its
 * caller while the flow runs.
 */
package app.shop

import com.garmevia.dralarix.core.view.QuickActionView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class QuickActionTitleCollector(
    private val flow: Flow<String>,
    private val view: QuickActionView,
) {

    suspend fun collect() {
        flow.collectLatest {
            view.setTitle(it)
        }
    }
}
