/*
 * On pull-to-refresh, runs the sheet's search again with the text in the search view, so the
 * current filter is kept.
 */
package app.address.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garmevia.dralarix.databinding.DialogSDeliveryAddressBinding

class RefreshListener(
    private val owner: AddressBottomSheet,
    private val binding: DialogSDeliveryAddressBinding,
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        owner.searchViewModel.search(binding.searchView.text)
    }
}
