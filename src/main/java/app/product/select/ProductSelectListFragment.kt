/*
 * Shows a paged, searchable product list where the user toggles products, then either returns the
 * chosen products or runs a sync. ProductsViewModel's paged flow feeds ProductSelectAdapter, and
 * the adapter's combined load states drive the refresh spinner, empty view, no-results text and
 * placeholder. Click toggles change the view model's selectedIds and itemIds, which the done
 * button later reads. Search text writes the view model's query and forces an adapter refresh.
 */
package app.product.select

import app.ui.adapter.ProductSelectAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.base.setOnDebouncedClickListener as setOnSingleClickListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentProductSelectListBinding
import app.core.parse.setChildFragmentResultListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.loadstate.LoadStateAdapter as LoadStateFooterAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.catalog.viewmodel.ProductAddDialog
import viewbinding.ViewBindingDelegate as FragmentViewBindingDelegate

class ProductSelectListFragment
    : BaseViewModelFragment(
    R.layout.fragment_product_select_list
) {
    companion object {
        const val KEY_SELECTED_PRODUCTS = "selected_products"
    }

    val binding by FragmentViewBindingDelegate(FragmentProductSelectListBinding::class.java, this)
    override val viewModel: ProductsViewModel by viewModel {
        // The view model receives whatever is stored under "category", which may be null;
        // requireArguments throws if the fragment has no arguments at all.
        parametersOf(requireArguments().get("category"))
    }

    val controller = ProductSelectAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a successful insert reaches the view model; the error key is matched but does
        // nothing.
        setChildFragmentResultListener("add_product") { key, bundle ->
            when (key) {
                ProductAddDialog.KEY_PRODUCT_INSERT_SUCCESS -> viewModel.successInsert()
                ProductAddDialog.KEY_PRODUCT_INSERT_ERROR -> Unit
            }
        }

        binding.toolbar.setNavigationOnClickListener(ReloadClickListener(this))
        binding.recyclerView.adapter = controller.withLoadStateFooter(LoadStateFooterAdapter { controller.retry() })
        binding.searchView.setOnTextChange {
            // The query is assigned only when the text differs, but refresh() runs on every
            // callback, so the list reloads even for unchanged text.
            if (viewModel.query.value != it) viewModel.query.value = it
            controller.refresh()
        }

        // Selecting adds both the id and the product; deselecting removes the id and every itemIds
        // entry equal to the product.
        controller.onProductClick = {
            if (it.selected) {
                viewModel.selectedIds.add(it.id)
                viewModel.itemIds.add(it.product)
            } else {
                viewModel.selectedIds.remove(it.id)
                viewModel.itemIds.removeIf { product -> product == it.product }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            controller.loadStateFlow.collectLatest { combinedLoadStates ->
                runCatching {
                    val refresh = combinedLoadStates.refresh
                    val source = combinedLoadStates.source
                    // The spinner follows the source refresh state, while the error and empty
                    // checks below use the merged refresh state.
                    binding.refreshLayout.isRefreshing = source.refresh is LoadState.Loading
                    (refresh as? LoadState.Error)?.let {
                        ViewUtils.showSnackbar(
                            this@ProductSelectListFragment,
                            it.error.message ?: "",
                            R.color.red,
                            R.color.white
                        ).show()
                    }
                    // show empty view
                    val emptyList = refresh is LoadState.NotLoading &&
                            controller.itemCount == 0 &&
                            viewModel.query.value.isEmpty()
                    // Totally noResults
                    val noResults = refresh is LoadState.NotLoading &&
                            controller.itemCount == 0 &&
                            viewModel.query.value.isNotEmpty()

                    // With refresh NotLoading and zero items, an empty query shows emptyView,
                    // while a query such as "tea" shows noResults instead; the two flags are never
                    // both true.
                    binding.emptyView.isVisible = emptyList
                    // The hasCategory collector below also sets this button, so whichever runs
                    // last decides its visibility.
                    binding.addProductButton.isVisible = !emptyList && viewModel.hasCategory.value
                    binding.noResults.isVisible = noResults
                    // The placeholder appears only while a refresh is loading and nothing is shown
                    // yet.
                    binding.placeholder.isVisible = source.refresh is LoadState.Loading &&
                            controller.itemCount == 0
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.pagedProducts.collectLatest { controller.submitData(it) }
        }

        // scroll back to the top whenever the refresh state changes
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // This emits once each time the source refresh state changes into NotLoading, so the
            // list jumps to the top after each completed reload but not after appends.
            controller.loadStateFlow
                .map { it.source }
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    runCatching {
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.query.collectLatest {
                runCatching {
                    // The no-results message is rebuilt with the current query text on every query
                    // change.
                    binding.noResults.text = getString(R.string.no_results_found_for_text, it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.hasCategory.collectLatest {
                binding.addProductButton.isVisible = it
                binding.emptyAddProductButton.isVisible = it
            }
        }
        binding.addProductButton.setOnSingleClickListener(::addProduct)
        binding.emptyAddProductButton.setOnSingleClickListener(::addProduct)
        binding.doneButton.setOnSingleClickListener {
            // Without a category, the collected itemIds are sent back under KEY_SELECTED_PRODUCTS
            // before exiting. With a category, ProductSyncAction runs in the view model's scope,
            // so it is not tied to this view's lifecycle.
            if (viewModel.category == null) {
                viewModel.productRepository.sendResult(KEY_SELECTED_PRODUCTS, viewModel.itemIds)
                viewModel.productRepository.exit()
            } else {
                viewModel.viewModelScope.launch {
                    ProductSyncAction(viewModel).run()
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
    }

    private fun addProduct() {
        // The dialog is shown in the child fragment manager, where the listener registered at the
        // start of onViewCreated receives its result.
        ProductAddDialog().show(childFragmentManager, null)
    }
}
