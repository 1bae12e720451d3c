package app.search

import a5.a
import a5.f2_2
import app.product.SelectableProductEntry
import kotlinx.coroutines.flow.FlowCollector

class TransformCollector(private val downstream: FlowCollector<f2_2<SelectableProductEntry>>) : FlowCollector<f2_2<SelectableProductEntry>> {
    /**
     * Runs after MappingCollector, so Loading joins entries that are already mapped.
     */
    override suspend fun emit(value: f2_2<SelectableProductEntry>) {
        downstream.emit(value.a(SelectableProductEntry.Loading))
    }
}
