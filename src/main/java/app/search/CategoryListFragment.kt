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
import app.tracking.trackEvent
import app.ui.adapter.CategoryAdapter
import collections.EmptyParams
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentCategoryListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.loadstate.LoadStateFooterAdapter
import viewbinding.ViewBindingDelegate

internal class CategoryListFragment : BaseViewModelFragment(R.layout.fragment_category_list) {

    override val viewModel: SearchViewModel by viewModel()

    val adapter = CategoryAdapter()

    private val binding: FragmentCategoryListBinding by ViewBindingDelegate(FragmentCategoryListBinding::class.java, this)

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
        // A count under two is treated as empty, matching the itemCount == 1 check in the
        // load-state collector.
        showEmptyState(adapter.itemCount < 2)
        savedState?.let {
            // Posted so the restore runs on a later pass of the main loop, not inside onResume.
            binding.recyclerView.post(RestoreLayoutStateRunnable(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val concatAdapter = adapter.g(
            LoadStateFooterAdapter { adapter.e() }
        )
        binding.recyclerView.adapter = concatAdapter
        adapter.onCategoryClick = { category ->
            with(viewModel) {
                // The result listener is registered before navigating so the category screen's
                // result under "update_categories" is received.
                router.c("update_categories", OpenCategoryResultListener(this))
                router.e(screens.categoryScreens.category(category.id, "category_list"))
            }
        }
        adapter.onSearchChange = { text ->
            with(viewModel.queryState) { if (text != value) value = text }
            adapter.d()
        }
        lifecycleScope.c {
            adapter
                .loadStateFlow
                .collectLatest { combinedLoadStates ->
                    runCatching {
                        val loadStates = combinedLoadStates.source
                        binding.refreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
                        (combinedLoadStates.refresh as? LoadState.Error)?.let { loadState ->
                            ViewUtils.makeSnackbar(
                                this@CategoryListFragment,
                                loadState.error.message ?: "",
                                R.color.red,
                                R.color.white,
                                2
                            )
                                .show()
                        }
                        // A single item with refresh finished counts as an empty list.
                        val isListEmpty =
                            combinedLoadStates.refresh is LoadState.NotLoading && adapter.itemCount == 1
                        // An empty query means no categories exist; a non-empty query means the
                        // search matched nothing.
                        val showNoProductsYet = isListEmpty && viewModel.queryState.value.isEmpty()
                        val showNoResults = isListEmpty && viewModel.queryState.value.isNotEmpty()
                        showEmptyState(showNoProductsYet)
                        binding.emptyView.isVisible = showNoProductsYet
                        binding.noResults.isVisible = showNoResults
                        // The placeholder shows only during a refresh while the adapter holds no
                        // items at all.
                        binding.placeholder.isVisible =
                            combinedLoadStates.source.refresh is LoadState.Loading && adapter.itemCount == 0
                    }
                }
        }
        lifecycleScope.b {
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
        lifecycleScope.b {
            adapter.loadStateFlow.combineLoadStatesFlow()
                .distinctUntilChangedBy { loadStates -> loadStates.refresh }
                .filter { loadStates -> loadStates.refresh is LoadState.NotLoading }
                .collect {
                    runCatching {
                        binding.recyclerView.f0(0)
                    }
                }
        }
        lifecycleScope.b {
            viewModel
                .queryState
                .collectLatest { text ->
                    runCatching {
                        binding.noResults.text = getString(R.string.no_results_found_for_text, text)
                    }
                }
        }
        binding.refreshLayout.setOnRefreshListener(PageRefreshListener(this))
        viewModel.resultEvent.observe(viewLifecycleOwner) {
            (it as Event<Boolean>).event?.let { adapter.d() }
        }
        Analytics.logEvent(AnalyticsEvent.seller_catalog_category_listing_view, EmptyParams)
    }

    fun showEmptyState(show: Boolean) {
        val parent = parentFragment as? CustomerSortRepository
        if (parent != null) {
            parent.showEmptyState(
                show,
                parent.requireContext().getString(R.string.no_categories),
                parent.requireContext().getString(R.string.no_categories_desc)
            ) {
                with(viewModel) {
                    // Same result key as the click handler, but the screen opens without a
                    // category id.
                    router.c("update_categories", AddCategoryResultListener(this))
                    router.e(screens.categoryScreens.category(from = "category_list"))
                }
                trackEvent("started_from", "category_list", AnalyticsEvent.seller_catalog_category_add_click)
            }
        }
    }
}
