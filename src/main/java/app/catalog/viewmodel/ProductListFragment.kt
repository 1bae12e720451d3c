/*
 * Shows a paged, searchable product catalog list and routes per-item actions to the view model and
 * to stock dialogs. Paging data from the view model goes into a single adapter, and several
 * coroutines bound to the view lifecycle watch that adapter's load states and the view model's
 * flows to switch the empty, no-results and placeholder views. Quick-filter chips are rebuilt from
 * the view model, and their ids map a checked chip back to a filter value that is written into the
 * repository's list state. The RecyclerView scroll position is saved on pause and restored on
 * resume.
 */
package app.catalog.viewmodel

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.address.viewmodel.ProductFilterDialog
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import app.base.NoOpCallbackTwo
import app.base.ViewUtils
import app.core.parse.combineLoadStatesFlow
import app.core.parse.setChildFragmentResultListener
import app.customer.viewmodel.CustomerSortRepository
import app.dialogs.HideAndOutOfStockDialog
import app.dialogs.ProductInventoryDialog2
import app.dialogs.VariantInventoryDialog2
import app.product.ProductListEntry
import app.ui.adapter.ProductListAdapter
import ui.loadstate.LoadStateAdapter
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer.CustomerType
import com.garmevia.dralarix.data.model.ProductStatus
import com.garmevia.dralarix.databinding.FragmentProductListBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProductListFragment : BaseViewModelFragment(R.layout.fragment_product_list) {

    override val viewModel by viewModel<ProductFilterViewModel>()
    val binding by ViewBindingDelegate(FragmentProductListBinding::class.java, this)
    /**
     * Created with the fragment rather than the view, so the same adapter and its loaded pages
     * survive view recreation and are reattached in onViewCreated.
     */
    private val productAdapter = ProductListAdapter()
    /**
     * Read through the binding on every access, so it is only usable while the view exists.
     */
    private val layoutManager get() = binding.recyclerView.layoutManager
    /**
     * Holds the RecyclerView state captured in onPause; it stays null until the first pause, so
     * the first resume restores nothing.
     */
    var savedListState: Bundle? = null
    /**
     * Mirrors the latest quick-filter list so FilterChipSelectionListener can turn a checked chip
     * id back into its filter.
     */
    private var filterList: List<CustomerType> = emptyList()

    override fun onPause() {
        super.onPause()
        savedListState = Bundle().apply {
            // The non-null assertion throws if the RecyclerView has no layout manager when the
            // fragment pauses.
            putParcelable("recyclerview", layoutManager!!.onSaveInstanceState())
        }
    }

    override fun onResume() {
        super.onResume()
        // Fewer than two items counts as empty, the same threshold as the itemCount == 1 checks in
        // the load-state collector.
        updateEmptyState(productAdapter.itemCount < 2)
        savedListState?.run {
            // Posting defers the restore until work already queued on the RecyclerView has run,
            // rather than applying it during onResume.
            binding.recyclerView.post(RestoreRecyclerStateRunnable(this@ProductListFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listens for results under "add_product", the same string used as the tag when
        // openAddProduct shows ProductAddDialog.
        setChildFragmentResultListener("add_product", ProductTitleResultListener(this))
        // The footer's retry button reloads the failed page through the main adapter.
        binding.recyclerView.adapter =
            productAdapter.withLoadStateFooter(LoadStateAdapter { productAdapter.retry() })
        productAdapter.onHeaderAction = {
            viewModel.openUsedProductsDialog()
        }
        productAdapter.onHeaderDismiss = {
            viewModel.disableHeader()
        }
        // The result listener is registered before navigating, so an "update_products" result from
        // the update screen reaches the view model.
        productAdapter.onProductClick = { item ->
            viewModel.productRepository.setResultListener(
                "update_products",
                ProductViewModelRefreshListener(viewModel)
            )
            viewModel.run {
                productRepository.navigateTo(
                    userRepository.products.productUpdate(
                        item.product, mapOf(
                            "show_add_modifiers_tooltip" to isModifierSelected,
                            "show_add_cross_sell_tooltip" to isCrossSellingSelected
                        )
                    )
                )
                // Both tooltip flags are cleared after they are passed along, so each requested
                // tooltip goes to only one navigation.
                isCrossSellingSelected = false
                isModifierSelected = false
            }
        }
        // Checking an item re-enables it. Products with managed stock and variants open the
        // variant dialog unless hidden, products with managed stock and no variants open the
        // inventory dialog, and the rest are unhidden at once. Unchecking offers hide or
        // out-of-stock.
        productAdapter.onCheckedChange = { checked, product ->
            if (checked) {
                if (product.manageStock && product.product.combinations.isNotEmpty()) {
                    if (product.status == ProductStatus.HIDDEN) {
                        viewModel.unhideAll(product)
                    } else {
                        VariantInventoryDialog2().apply {
                            onCancelAction = ProductDismissAction(this@ProductListFragment, product)
                            onConfirmAction = VariantsUpdateAction(this@ProductListFragment)
                            this.arguments = bundleOf(
                                "product" to product.product
                            )
                            show(this@ProductListFragment.childFragmentManager, "variant_inventory_dialog")
                        }
                    }
                } else if (product.manageStock) {
                    ProductInventoryDialog2().apply {
                        onCancelAction = ProductDismissCallback(this@ProductListFragment, product)
                        onConfirmAction = PriceUpdateAction(this@ProductListFragment)
                        this.arguments = bundleOf(
                            "product" to product.product
                        )
                        show(this@ProductListFragment.childFragmentManager, "product_inventory_dialog")
                    }
                } else {
                    viewModel.unhideAll(product)
                }
            } else {
                HideAndOutOfStockDialog(requireContext(),true).apply {
                    onHide = ProductHiddenAction(this@ProductListFragment, product)
                    onOutOfStock = ProductOutOfStockAction(this@ProductListFragment, product)
                    setOnCancelListener(CancelProductListener(this@ProductListFragment, product))
                }.show()
            }
        }
        binding.searchView.setOnTextChange {
            // Skips the write when the text equals the current search, so identical text does not
            // produce a new list state.
            if (it != viewModel.repository.listState.value.search)
                viewModel.repository.listState.value =
                    viewModel.repository.listState.value.copy(
                        search = it
                    )
        }
        ViewUtils.setOnClick(binding.filtersChip) {
            ProductFilterDialog().show(childFragmentManager, "filter_dialog")
            // Marks the chip checked as soon as the dialog is shown.
            binding.filtersChip.isChecked = true
        }
        binding.filtersChip.setOnCloseIconClickListener(ClearVariantsClickListener(this))
        // These collectors run in the view's lifecycle scope, so they stop when the view is
        // destroyed. Binding access is wrapped in `runCatching`, which swallows any
        // failure.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest drops work on an older load state once a newer one arrives.
            productAdapter.loadStateFlow.collectLatest { state ->
                kotlin.runCatching {
                    // Uses the PagingSource's own refresh state, while the error and empty checks
                    // below use the combined refresh state.
                    binding.refreshLayout.isRefreshing =
                        state.source.refresh is LoadState.Loading
                    if (state.refresh is LoadState.Error) {
                        ViewUtils.showSnackbar(
                            this@ProductListFragment,
                            (state.refresh as LoadState.Error).error.message ?: "",
                            R.color.red,
                            R.color.white,
                        ).show()
                    }
                    // A single item is treated as an empty list, and the selected filter picks
                    // which message shows. With one item and an empty filter the empty view
                    // appears; with one item and filter "shoes" the no-results view appears
                    // instead.
                    val emptyTitle = state.refresh is LoadState.NotLoading &&
                            productAdapter.itemCount == 1 && viewModel.selectedFilter.value.isEmpty()
                    val noResult = state.refresh is LoadState.NotLoading &&
                            productAdapter.itemCount == 1 && viewModel.selectedFilter.value.isNotEmpty()
                    updateEmptyState(emptyTitle)
                    binding.emptyView.visibility = if (emptyTitle) View.VISIBLE else View.GONE
                    binding.noResults.visibility = if (noResult) View.VISIBLE else View.GONE
                    // The placeholder only shows during the first load, while the adapter has no
                    // items at all.
                    binding.placeholder.visibility = if (state.source.refresh is LoadState.Loading && productAdapter.itemCount == 0) {
                        View.VISIBLE
                    } else View.GONE
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.products.collectLatest {
                // submitData suspends while this PagingData is active, so collectLatest cancels it
                // when a newer PagingData is emitted.
                productAdapter.submitData(it)
                kotlin.runCatching {
                    binding.placeholder.visibility = View.GONE
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Only changes in the refresh state pass the filter, so the list jumps to the top when
            // a refresh starts or ends, not on every append.
            productAdapter.loadStateFlow.combineLoadStatesFlow().distinctUntilChangedBy {
                it.refresh
            }.collect {
                kotlin.runCatching {
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.selectedFilter.collectLatest { query ->
                kotlin.runCatching {
                    binding.noResults.text =
                        getString(R.string.no_results_found_for_text, query)
                }
            }
        }
        binding.refreshLayout.apply {
            setOnRefreshListener {
                productAdapter.refresh()
            }
        }
        // The event wrapper hands its content out once, so a refresh signal is not replayed when
        // the observer reattaches.
        viewModel.refreshSignal.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.run {
                productAdapter.refresh()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The event itself may be null. A product whose content was already handled is not
            // applied again.
            viewModel.productResult.collectLatest { event ->
                event?.getContentIfNotHandled()?.run {
                    replaceProductInList(this)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.showEmpty.collectLatest { show ->
                show.getContentIfNotHandled()?.run {
                    // Only a true value opens the add dialog; false is consumed and ignored.
                    if (this) {
                        openAddProduct(this@ProductListFragment)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.tooltipText.collectLatest { data ->
                data.getContentIfNotHandled()?.run {
                    val balloon = ViewUtils.createBalloon(
                        requireContext(),
                        this,
                        NoOpCallbackTwo
                    )
                    // The balloon is anchored under the list and shifted down by 80 dp converted
                    // to pixels.
                    balloon.showAlignBottom(binding.recyclerView, 0, ViewUtils.dpToPx(80))
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Each emission drops all chips and inflates one per filter, so the chip group always
            // matches the latest list.
            viewModel.quickFilters.collectLatest {
                filterList = it
                binding.statusGroup.removeAllViews()
                it.forEach { type ->
                    val chip = layoutInflater.inflate(
                        R.layout.chip_quick_filter,
                        binding.statusGroup,
                        false
                    ) as Chip
                    chip.text = type.label
                    // Chip ids are derived from the filter id so checked chips can be mapped back
                    chip.id = type.value.hashCode()
                    binding.statusGroup.addView(chip)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.uiState.collectLatest {
                // The value "clear" switches to the single filters chip; any other value is taken
                // to be a quick-filter value and is selected through its hashCode, which matches
                // the chip ids set above.
                val isAll = it == "clear"
                binding.filtersChip.visibility = if (isAll) View.VISIBLE else View.GONE
                binding.hsvQuickFilters.visibility = if (isAll) View.GONE else View.VISIBLE
                if (isAll) {
                    // The label shows how many statuses are currently selected in the filter
                    // state.
                    binding.filtersChip.text =
                        resources.getString(
                            R.string.filters_count,
                            viewModel.filterState.value.statuses.size
                        )
                } else {
                    // Detach the listener so selecting the chip programmatically does not re-apply the filter
                    binding.statusGroup.setOnCheckedStateChangeListener(null)
                    binding.statusGroup.check(it.hashCode())
                    binding.statusGroup.setOnCheckedStateChangeListener(FilterChipSelectionListener(this@ProductListFragment))
                }
            }
        }
        // Tracked once per view creation, not on every resume.
        Analytics.track(AnalyticsEvent.seller_catalog_product_listing_view, emptyMap())
    }

    /**
     * Patches one loaded row in place instead of reloading the list. A product that is not in the
     * loaded pages is ignored.
     */
    fun replaceProductInList(product: ProductListEntry.Item) {
        val index = productAdapter.snapshot().items.indexOfFirst {
            it is ProductListEntry.Item && it.id == product.id
        }
        if (index > -1) {
            (productAdapter.peek(index) as? ProductListEntry.Item)?.run {
                this.status = product.status
                this.itemsCount = product.itemsCount
            }
            productAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Uses only the first checked id. If nothing is checked, or no filter matches the id, the list
     * state is left unchanged.
     */
    private class FilterChipSelectionListener(
        private val fragment: ProductListFragment
    ) : ChipGroup.OnCheckedStateChangeListener {
        override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
            fragment.filterList.firstOrNull {
                it.value.hashCode() == checkedIds.firstOrNull()
            }?.let {
                val filter = fragment.viewModel.filterState.value
                val repository = fragment.viewModel.repository
                filter.run {
                    // "all" clears the statuses and "active" keeps only the ACTIVE status filter.
                    // Any other value keeps OUT_OF_STOCK and HIDDEN, so the filter "hidden_stock"
                    // would select both of those.
                    repository.listState.value =
                         when (it.value) {
                            "all" -> copy(statuses = emptyList())
                            "active" -> copy(statuses = repository.statusFilters.value.filter { type ->
                                type.value == "ACTIVE"
                            })
                            else -> copy(statuses = repository.statusFilters.value.filter { type ->
                                listOf("OUT_OF_STOCK", "HIDDEN").contains(type.value)
                            })
                        }
                }
            }
        }
    }

    private fun openAddProduct(fragment: ProductListFragment) {
        // runCatching silently drops any failure in showing the dialog, and the analytics event is
        // then skipped as well.
        kotlin.runCatching {
            ProductAddDialog()
                .show(fragment.childFragmentManager, "add_product")
            Analytics.track(AnalyticsEvent.seller_product_add_click, emptyMap())
        }
    }

    /**
     * Does nothing unless the parent fragment implements CustomerSortRepository. The texts come
     * from the parent's context, and its action button opens the add-product dialog through this
     * fragment.
     */
    private fun updateEmptyState(empty: Boolean) {
        (parentFragment as? CustomerSortRepository)?.let { repo ->
            repo.showEmptyState(
                empty,
                repo.requireContext().getString(R.string.no_products),
                repo.requireContext().getString(R.string.no_products_desc)
            ) {
                openAddProduct(this)
            }
        }
    }
}
