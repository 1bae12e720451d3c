/*
 * Writes each emitted category label into the fragment's categories input field, suspending for as
 * long as the flow stays active.
 */
package app.settings.flow

import app.base.setInputText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class CategoryLabelCollector(
    private val flow: Flow<String>,
    private val fragment: PrinterDetailFragment
) {
    suspend fun collect() {
        flow.collectLatest { label ->
            fragment.binding.tilCategories.setInputText(label)
        }
    }
}
