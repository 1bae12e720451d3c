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
                // Replaces the entry equal to item with the returned one; item must still be in
                // the list, or indexOf gives -1.
                list?.set(list.indexOf(item), it)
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
