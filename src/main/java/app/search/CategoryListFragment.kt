/*
 * Shows a paged, searchable category list with a retry footer, pull-to-refresh and empty or
 * no-results states. onViewCreated wires the adapter callbacks and starts collectors: adapter load
 * states drive the spinner, error snackbar and state views; the view model's result flow feeds the
 * adapter; finished refreshes scroll to the top; and the query text fills the no-results message.
 * onPause stores the layout manager state and onResume posts a runnable built from this fragment.
 * Opening the category editor always registers an "update_categories" result listener first, and
 * resultEvent triggers a list refresh.
 */
package app.search

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.customer.viewmodel.CustomerSortRepository
import app.core.parse.combineLoadStatesFlow
import app.di4.Event
import app.ui.adapter.CategoryAdapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentCategoryListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.loadstate.LoadStateAdapter
import viewbinding.ViewBindingDelegate

class CategoryListFragment : BaseViewModelFragment(R.layout.fragment_category_list) {

    override val viewModel: SearchViewModel by viewModel()

    val adapter = CategoryAdapter()

    val binding: FragmentCategoryListBinding by ViewBindingDelegate(FragmentCategoryListBinding::class.java, this)

    var savedState: Bundle? = null

    override fun onPause() {
        super.onPause()
        // Keep the list position so it can be restored on resume.
        savedState = Bundle()
        val layoutState = binding.recyclerView.layoutManager!!.onSaveInstanceState()
        savedState?.putParcelable("recyclerview", layoutState)
    }

    override fun onResume() {
        super.onResume()
        // Item counts of 0 or 1 both count as empty here, matching the itemCount == 1 check in the
        // load-state collector.
        showEmptyState(adapter.itemCount < 2)
        savedState?.let {
            // Posting queues the runnable on the view's message queue instead of running it inline
            // during onResume.
            binding.recyclerView.post(RestoreLayoutStateRunnable(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The footer's retry callback calls adapter.retry(), which reloads failed pages.
        val concatAdapter = adapter.withLoadStateFooter(
            LoadStateAdapter { adapter.retry() }
        )
        binding.recyclerView.adapter = concatAdapter
        adapter.onCategoryClick = { category ->
            with(viewModel) {
                // The listener is registered before navigating, under the same key used by the
                // empty-state action.
                productRepository.setResultListener("update_categories", SearchResultCallback(this))
                productRepository.navigateTo(userRepository.categories.editCategory(category.category, "category_list"))
            }
        }
        adapter.onSearchChange = { text ->
            with(viewModel.queryState) { if (text != value) value = text }
            adapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            adapter
                .loadStateFlow
                .collectLatest { combinedLoadStates ->
                    runCatching {
                        val loadStates = combinedLoadStates.source
                        // The spinner follows the source refresh state, while the snackbar and
                        // empty checks read the combined refresh state.
                        binding.refreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
                        (combinedLoadStates.refresh as? LoadState.Error)?.let { loadState ->
                            ViewUtils.showSnackbar(
                                this@CategoryListFragment,
                                loadState.error.message ?: "",
                                R.color.red,
                                R.color.white
                            )
                                .show()
                        }
                        // Example: refresh NotLoading with one item and query "" shows the
                        // no-categories state. The same case with query "shoe" shows noResultsText
                        // instead.
                        val isListEmpty =
                            combinedLoadStates.refresh is LoadState.NotLoading && adapter.itemCount == 1
                        val showNoProductsYet = isListEmpty && viewModel.queryState.value.isEmpty()
                        val showNoResults = isListEmpty && viewModel.queryState.value.isNotEmpty()
                        showEmptyState(showNoProductsYet)
                        binding.emptyImage.isVisible = showNoProductsYet
                        binding.noResultsText.isVisible = showNoResults
                        // Shown only while the source refresh is loading and no items exist yet;
                        // the result collector hides it again.
                        binding.placeholder.isVisible =
                            combinedLoadStates.source.refresh is LoadState.Loading && adapter.itemCount == 0
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel
                .resultFlow
                .collectLatest { items ->
                    adapter.submitData(items)
                    runCatching {
                        binding.placeholder.isVisible = false
                    }
                }
        }
        // Scroll back to the top once a refresh has finished.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The refresh state must change before the filter sees it, so the list scrolls once
            // per finished refresh, not on every append.
            adapter.loadStateFlow.combineLoadStatesFlow()
                .distinctUntilChangedBy { loadStates -> loadStates.refresh }
                .filter { loadStates -> loadStates.refresh is LoadState.NotLoading }
                .collect {
                    runCatching {
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel
                .queryState
                .collectLatest { text ->
                    runCatching {
                        // The message is rebuilt on each query emission, so it always names the
                        // current search text.
                        binding.noResultsText.text = getString(R.string.no_results_found_for_text, text)
                    }
                }
        }
        binding.refreshLayout.setOnRefreshListener(PageRefreshListener(this))
        viewModel.resultEvent.observe(viewLifecycleOwner) {
            (it as Event<Boolean>).getContentIfNotHandled()?.let { adapter.refresh() }
        }
        Analytics.logEvent(AnalyticsEvent.seller_catalog_category_listing_view, emptyMap())
    }

    fun showEmptyState(show: Boolean) {
        // Nothing is shown unless the parent fragment implements CustomerSortRepository.
        val parent = parentFragment as? CustomerSortRepository
        if (parent != null) {
            parent.showEmptyState(
                show,
                parent.requireContext().getString(R.string.no_categories),
                parent.requireContext().getString(R.string.no_categories_desc)
            ) {
                // The empty-state action opens the editor with a null category and registers the
                // same result listener as a category click.
                with(viewModel) {
                    productRepository.setResultListener("update_categories", SearchResultCallbackB(this))
                    productRepository.navigateTo(userRepository.categories.editCategory(null, "category_list"))
                }
                Analytics.trackEvent("started_from", "category_list", AnalyticsEvent.seller_catalog_category_add_click)
            }
        }
    }
}
