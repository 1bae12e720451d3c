/*
 * Shows a paged customer list and connects the screen's controls to OrderListViewModel. When the
 * view is created, each toolbar, refresh, search, chip and list callback gets a helper object that
 * holds this fragment. One coroutine per view-model stream is started on the view lifecycle scope,
 * so all collection stops when the view is destroyed. Two badges are built here and handed to the
 * sort and filter collectors.
 */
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
import app.core.parse.ColorResolver.resolveColor
import app.core.parse.setChildFragmentResultHandler
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Customer.CustomerType
import com.garmevia.dralarix.databinding.FragmentCustomerListBinding
import com.google.android.material.badge.BadgeDrawable
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.loadstate.LoadStateAdapter
import viewbinding.ViewBindingDelegate

class CustomerListFragment : BaseViewModelFragment(R.layout.fragment_customer_list) {
    /**
     * The delegate binds the generated binding class to this fragment, and binding reads through
     * it.
     */
    private val bindingDelegate = ViewBindingDelegate(FragmentCustomerListBinding::class.java, this)
    val binding by bindingDelegate
    val customerAdapter = CustomerAdapter()
    /**
     * Returns the same instance as customerAdapter, not a copy.
     */
    val adapter get() = customerAdapter
    /**
     * Koin supplies the view model, and every collector below reads its streams from this single
     * instance.
     */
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
        // The footer receives a retry action. withLoadStateFooter returns a ConcatAdapter, so the
        // list shows customer rows followed by one load-state row.
        val adapter: LoadStateAdapter = LoadStateAdapter(RefreshAction(this))
        binding.recyclerView.adapter = customerAdapter.withLoadStateFooter(adapter)
        customerAdapter.onItemClick = SortOrderChangeHandler(this)
        binding.toolbar.setOnMenuItemClickListener(MenuClickListener(this))
        // launchWhenStarted suspends its block while the view is below STARTED. The paging and
        // scroll observers below run only while the view is RESUMED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { LoadStateObserver(this@CustomerListFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { PagingDataCollector(this@CustomerListFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { ScrollToTopObserver(this@CustomerListFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { SearchTextCollector(viewModel.searchQuery, this@CustomerListFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { FilterCountCollector(viewModel.filterCount, this@CustomerListFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { QuickFilterListCollector(viewModel.shopOptions, this@CustomerListFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { SelectedFilterCollector(viewModel.selectedShop, this@CustomerListFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { ExportVisibilityCollector(viewModel.exporter, this@CustomerListFragment).collect() }
        // A new badge is created on every view creation and tinted with the primary colour, and
        // only the sort collector receives it.
        val sortIndicator = BadgeDrawable.create(requireContext())
        sortIndicator.setBackgroundColor(resolveColor(R.color.colorPrimary, requireContext()))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { SortCollector(viewModel.customSort, sortIndicator, this@CustomerListFragment).collect() }
        // A separate badge instance keeps the filter state apart from the sort badge.
        val filterIndicator = BadgeDrawable.create(requireContext())
        filterIndicator.setBackgroundColor(resolveColor(R.color.colorPrimary, requireContext()))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { FilterFlowCollector(viewModel.hasActiveFilters, filterIndicator, this@CustomerListFragment).collect() }

        // Logged on every view creation, including when the view is rebuilt after the back stack,
        // with an empty property map.
        Analytics.track(AnalyticsEvent.seller_store_customers_view, emptyMap())
    }
}
