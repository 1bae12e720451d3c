/*
 * Sends each list of Modifier items the flow emits to the fragment's adapter, so the shown rows
 * follow the flow.
 */
package app.modifier.edit

import com.garmevia.dralarix.data.model.Modifier

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ListCollector(
    private val flow: Flow<List<Modifier>>,
    private val fragment: ModifierGroupFragment
) {

    suspend fun collect() {
        flow.collectLatest { items ->
            fragment.adapter.submitList(items)
        }
    }

}
