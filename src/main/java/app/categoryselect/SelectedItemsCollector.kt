package app.categoryselect

import androidx.paging.PagingData
import androidx.paging.map
import app.product.ProductItemMapper
import app.product.UICategory
import com.garmevia.dralarix.data.model.Category
import kotlinx.coroutines.flow.FlowCollector

class SelectedItemsCollector(
    private val delegate: FlowCollector<PagingData<UICategory>>,
    private val viewModel: CategorySelectViewModel
) : FlowCollector<PagingData<Category>> {
    override suspend fun emit(value: PagingData<Category>) {
        // Categories become UI items here; the next collector sets their selected flag.
        delegate.emit(value.map { category -> ProductItemMapper.toItem(category, viewModel.authRepository) })
    }
}
