/*
 * Shows a bottom sheet listing delivery addresses of one kind, filters them as the user types, and
 * hands the tapped one back to the caller. The arguments set by newInstance become mode and page,
 * which are passed into searchViewModel. Its reviews flow fills the adapter and its loading3 flow
 * drives the refresh spinner. Separate listener classes handle taps, the toolbar button and
 * pull-to-refresh, and reach back into this sheet.
 */
package app.address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import app.core.parse.adapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.DeliveryAddress
import com.garmevia.dralarix.databinding.DialogSDeliveryAddressBinding
import com.garmevia.dralarix.databinding.ItemTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.ViewBindingDelegate

class AddressBottomSheet : BottomSheetDialogFragment() {

    /** Which list the sheet picks from; sent back with the picked address under "type". */
    enum class AddressType { PROVINCE, CITY, BARANGAY }

    companion object {
        /** A sheet listing the [type] entries that belong to [parentId] (unused for provinces). */
        fun newInstance(type: AddressType, parentId: Int) = AddressBottomSheet().apply {
            // The enum is stored as a Serializable, which is why mode reads it back with get and a
            // cast.
            arguments = bundleOf("type" to type, "parent_id" to parentId)
        }
    }

    val binding by ViewBindingDelegate(DialogSDeliveryAddressBinding::class.java, this)

    /**
     * The list the sheet was opened for.
     */
    val mode by lazy { requireArguments().get("type") as AddressType }

    /**
     * If "parent_id" is missing, getInt returns 0.
     */
    val page by lazy { requireArguments().getInt("parent_id") }

    /**
     * Creating the view model reads mode and page, so requireArguments throws if the sheet has no
     * arguments.
     */
    val searchViewModel: ReviewSearchViewModel by viewModel {
        parametersOf(
            mode,
            page
        )
    }

    /**
     * The listener gets the holder rather than an item, so it looks up the row's address by
     * position when the row is tapped.
     */
    val adapter: ListAdapter<DeliveryAddress, *> by adapter<ItemTextBinding, DeliveryAddress>(
        ItemTextBinding::inflate,
        onCreate = { holder -> root.setOnClickListener(AddressClickListener(this@AddressBottomSheet, holder)) },
    ) {
        title.text = it.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_s_delivery_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(DismissClickListener(this))
        binding.recyclerView.adapter = adapter
        // A pull repeats the search with the current text, so the filter is kept.
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this, binding))
        binding.searchView.setOnTextChange { searchViewModel.search(it) }
        // collectLatest suspends until its flow ends, so the two flows need separate coroutines or
        // the second would wait behind the first.
        lifecycleScope.launchWhenStarted { observeAddresses() }
        lifecycleScope.launchWhenStarted { observeRefreshing() }
    }

    private suspend fun observeAddresses() {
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
