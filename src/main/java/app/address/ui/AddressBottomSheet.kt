package app.address.ui

import androidx.recyclerview.widget.ListAdapter
import com.garmevia.dralarix.data.model.DeliveryAddress
import com.garmevia.dralarix.databinding.DialogSDeliveryAddressBinding
import com.garmevia.dralarix.databinding.ItemTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddressBottomSheet : BottomSheetDialogFragment() {

    companion object

    val binding by viewBinding(DialogSDeliveryAddressBinding::bind)

    /**
     * Always the first SearchMode entry.
     */
    val mode by lazy { SearchMode.values()[0] }

    val page by lazy { 1 }

    /**
     * Koin hands these to the view model by position, so mode must stay first and page second.
     */
    val searchViewModel: AddressSearchViewModel by viewModel {
        parametersOf(
            mode,
            page
        )
    }

    val adapter: ListAdapter<DeliveryAddress, *> by lazy {
        adapter(ItemTextBinding::inflate) {
            title.text = it.name
        }
    }

    private suspend fun observeAddresses() {
        // A newer list cancels any submit still being handled, so the adapter ends on the latest
        // list.
        searchViewModel.reviews.collectLatest { list ->
            adapter.submitList(list)
        }
    }

    private suspend fun observeRefreshing() {
        searchViewModel.loading3.collectLatest { isRefreshing ->
            binding.refreshLayout.isRefreshing = isRefreshing
        }
    }

}
