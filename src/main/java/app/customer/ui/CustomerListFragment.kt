package app.customer.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account.contacts.ClickListener
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.BaseViewModelFragment
import extensions.setOnClick
import app.business.ClickDispatcher
import app.core.parse.resolveColor
import app.core.parse.setChildFragmentResultHandler
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer.CustomerType
import com.garmevia.dralarix.databinding.FragmentCustomerListBinding
import indicator.ColorIndicator
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.loadstate.PagingLoadStateAdapter
import viewbinding.ViewBindingDelegate

/**
 * Customer list screen. Its view model type is OrderListViewModel, and the fragment itself is
 * handed to every listener and collector below.
 */
class CustomerListFragment : BaseViewModelFragment(R.layout.fragment_customer_list) {
    private val bindingDelegate = ViewBindingDelegate(FragmentCustomerListBinding::class.java, this)
    val binding by bindingDelegate
    val customerAdapter = CustomerAdapter()
    override val viewModel: OrderListViewModel by viewModel()
    var customers: List<CustomerType> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Result delivered by the sorting dialog
        setChildFragmentResultHandler("Sorting", SelectedFilterListener(this))
        binding.toolbar.setNavigationOnClickListener(ClickListener(this, 1))
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        binding.emptyButton.setOnButtonClickListener(ShareClickListener(this))
        binding.searchView.setOnTextChange(SearchQueryHandler(this))
        binding.filtersChip.setOnClick(FilterDialogOpener(this))
        binding.filtersChip.setOnCloseIconClickListener(ClickDispatcher(this, 1))
        val adapter: PagingLoadStateAdapter = PagingLoadStateAdapter(RefreshAction(this))
        binding.recyclerView.adapter = customerAdapter.g(adapter)
        customerAdapter.onItemClick = SortOrderChangeHandler(this)
        binding.toolbar.setOnMenuItemClickListener(MenuClickListener(this))
        lifecycleScope.c(LoadStateObserver(this, null))
        lifecycleScope.b(PagingDataCollector(this, null))
        lifecycleScope.b(ScrollToTopObserver(this, null))
        lifecycleScope.c(SearchTextCollector(viewModel.searchQuery, null, this))
        lifecycleScope.c(FilterCountCollector(viewModel.filterCount, null, this))
        lifecycleScope.c(QuickFilterListCollector(viewModel.shopOptions, null, this))
        lifecycleScope.c(SelectedFilterCollector(viewModel.selectedShop, null, this))
        lifecycleScope.c(ExportVisibilityCollector(viewModel.exporter, null, this))
        // The sort and filter collectors each get their own indicator, so each can be shown or
        // hidden without affecting the other. Both use the primary color.
        val sortIndicator = ColorIndicator.of(requireContext())
        sortIndicator.setColor(resolveColor(R.color.colorPrimary, requireContext()))
        lifecycleScope.c(SortCollector(viewModel.customSort, null, sortIndicator, this))
        val filterIndicator = ColorIndicator.of(requireContext())
        filterIndicator.setColor(resolveColor(R.color.colorPrimary, requireContext()))
        lifecycleScope.c(FilterFlowCollector(viewModel.hasActiveFilters, null, filterIndicator, this))

        // This runs in onViewCreated, so the view event is logged again whenever the view is
        // recreated, not just once per fragment.
        Analytics.track(AnalyticsEvent.seller_store_customers_view, emptyMap())
    }
}
