package app.search

import a5.c
import a5.f2_2
import app.product.ProductItemMapper
import app.product.SelectableProductEntry
import com.garmevia.dralarix.data.model.Category
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val downstream: FlowCollector<f2_2<SelectableProductEntry>>,
    private val viewModel: SearchViewModel
) : FlowCollector<f2_2<Category>> {
    /**
     * The mapping lambda reads the auth repository each time it runs, not once per page.
     */
    override suspend fun emit(value: f2_2<Category>) {
        downstream.emit(value.c { ProductItemMapper.toItem(it, viewModel.authRepository) })
    }
}
