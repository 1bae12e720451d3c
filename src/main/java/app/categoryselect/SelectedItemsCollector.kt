/*
 * Converts each paged Category into a selectable item using the view model's authRepository and
 * passes it on; a non-Category element fails the cast.
 */
package app.categoryselect

import androidx.paging.PagingData
import androidx.paging.map
import app.product.toItem
import app.product.SelectableProductEntry
import com.garmevia.dralarix.data.model.Category
import kotlinx.coroutines.flow.FlowCollector

class SelectedItemsCollector(
    private val delegate: FlowCollector<PagingData<SelectableProductEntry>>,
    private val viewModel: CategorySelectViewModel
) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        delegate.emit(value.map { category -> (category as Category).toItem(viewModel.authRepository) })
    }
}
