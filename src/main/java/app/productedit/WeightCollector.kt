/*
 * Collects a String flow and writes each value into the weight input field, with the nested
 * setter's emit as the collector.
 */
package app.productedit

import app.base.setInputText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class WeightCollector(
    private val flow: Flow<String>,
    private val fragment: ProductEditFragment
) {
    suspend fun collect() {
        flow.collectLatest(WeightTextSetter(fragment)::emit)
    }

    class WeightTextSetter(
        private val fragment: ProductEditFragment
    ) {
        suspend fun emit(value: String) {
            // Each value replaces the field's whole text, so the newest emission decides what is
            // shown.
            fragment.binding.tilWeight.setInputText(value)
        }
    }
}
