package app.itemsync

import app.base.asMutable
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.OrderCharge

class ItemUpdateJob(
    private val viewModel: TaxViewModel,
    private val item: OrderCharge,
    private val refresh: Boolean,
) {
    suspend fun run() {
        viewModel.repository.setCouponActive(item.id, refresh).apply {
            onSuccess {
                val list = viewModel.taxes.value?.toMutableList()
                // Replaces the entry with item's id by the returned one, so an entry that an
                // earlier toggle has already replaced is still found.
                list?.set(list.indexOfFirst { tax -> tax.id == item.id }, it)
                viewModel.taxes.asMutable().postValue(list)
            }
            // Re-posts the current list so observers redraw from the unchanged data.
            onFailure { e ->
                viewModel.taxes.asMutable().postValue(viewModel.taxes.value?.toList())
                viewModel.postInfo(e.message)
            }
        }
    }
}
