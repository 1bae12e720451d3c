/*
 * Runs the order list screen, joining a paging adapter, toolbar menu, search box, tabs, quick
 * filter chips and a demo tour prompt to OrderListViewModel. State mostly flows one way:
 * onViewCreated starts coroutines on the view's lifecycle scope that collect view model flows and
 * push them into the adapter, menu items, badges and visibility flags. User input flows back
 * through adapter callbacks, click listeners and child fragment results, which call view model
 * methods, mostly inside viewModelScope. The list's scroll state is saved in onPause and put back
 * in onResume, through a Runnable posted to the RecyclerView.
 */
package app.orders2

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import app.analytics.AnalyticsEvent
import app.analytics.Analytics.logEvent as logAnalyticsEvent
import app.base.BaseViewModelFragment
import app.base.BaseViewModelFragment.ObserverAdapter
import app.core.parse.ColorResolver
import app.core.parse.setChildFragmentResultHandler
import app.core.parse.setChildFragmentResultListener
import app.delivery.ui2.OrderDeliveryFragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import app.order.OrderAction
import app.order.QuickOrderDialogFragment
import app.order.showOrderActionDialog
import app.order.list.OrderListAdapter
import app.order.model.OrderProductStatus
import app.tour.DeliveryFormFragment.AccountType
import ui.loadstate.LoadStateAdapter as FooterLoadStateAdapter
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.OrderAvailableFilter
import com.garmevia.dralarix.data.model.Ordering
import com.garmevia.dralarix.databinding.DialogDemoOrderTourBinding
import com.garmevia.dralarix.databinding.FragmentOrderListBinding
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderListFragment : BaseViewModelFragment(R.layout.fragment_order_list) {
    override val viewModel: OrderListViewModel by viewModel()
    /**
     * Created with the fragment, not the view, so the same adapter instance and its paging data
     * outlive view recreation, and every callback below goes through it.
     */
    val orderAdapter = OrderListAdapter()
    /**
     * Filled on every pause and never cleared, so every resume after the first pause restores the
     * saved position.
     */
    var savedRecyclerState: Bundle? = null // Variable to hold the state
    override fun onPause() {
        super.onPause()
        savedRecyclerState = Bundle()
        // Reads the layout manager's own saved state, which holds the scroll position, and stores
        // it under the key "recyclerview".
        val layoutState = binding.recyclerView.layoutManager!!.onSaveInstanceState()
        savedRecyclerState?.putParcelable("recyclerview", layoutState)
    }

    override fun onResume() {
        super.onResume()
        if (savedRecyclerState != null) {
            // Posted rather than run at once, so the restore happens only after the RecyclerView
            // has handled the work already queued on it.
            binding.recyclerView.post(Restore())
        }
    }

    /**
     * Reads the Bundle when it runs, not when it is posted; a missing key gives null to
     * onRestoreInstanceState.
     */
    inner class Restore : Runnable {
        override fun run() {
            binding.recyclerView.layoutManager?.onRestoreInstanceState(
                savedRecyclerState?.getParcelable("recyclerview")
            )
        }
    }
    val binding by ViewBindingDelegate(FragmentOrderListBinding::class.java, this)
    /**
     * Filter options searched by updateQuickFilters; while empty, no chip selection can apply a
     * filter.
     */
    var orders: List<OrderAvailableFilter.FilterOption> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors below are tied to the view's lifecycle, not the fragment's.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        // Sorting result
        setChildFragmentResultListener("Sorting") { _, result ->
            val ordering = result.get("selected") as? Ordering
            // The safe cast drops a missing or non-Ordering "selected" value, so no ordering
            // change starts.
            if (ordering != null) {
                viewModel.viewModelScope.launch {
                    viewModel.changeOrdering(ordering)
                }
            }
        }

        // Archiving dialog result
        setChildFragmentResultListener("archiving_dialog") { requestKey, bundle ->
            if (requestKey == "archiving_dialog") {
                // getBoolean gives false when the key is absent, so a result without "is_archived"
                // never navigates.
                val result = bundle.getBoolean("is_archived")
                // The prompt's Enable (click_enable) turns auto-archiving on.
                BundleClickListener(this).onFragmentResult(requestKey, bundle)
                // Navigate to Archived screen if result is true
                if (result) {
                    val action = OrderListFragmentDirections.actionOrderListFragmentToSolleLioFragment()
                    findNavController().navigate(action)
                }
            }
        }

        // The payload is ignored; any result under this key reloads the whole list from its paging
        // source.
        setChildFragmentResultListener("order_s_delivery") { _, _ ->
            orderAdapter.refresh()
        }

        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))

        // Drops rows 0 up to index (exclusive) from the loaded snapshot: with index 3 the first
        // three rows go and the fourth becomes row 0. An index of 0 removes nothing, and an index
        // above the loaded count makes subList throw.
        viewModel.removeOrderRowItemsUpToIndex.observe(viewLifecycleOwner, ObserverAdapter { index: Int ->
            val updated = orderAdapter.snapshot().items
                .toMutableList()
                .apply {
                    subList(0, index).clear()
                }
            // The trimmed rows are sent as static PagingData, so this list replaces the paged
            // stream until orderFlow emits again.
            orderAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.from(updated))
        })

        // The list is collected from the CREATED state, unlike the flows below, which pause while
        // the view is not started.
        lifecycleScope.launchWhenCreated {
            // collectLatest drops an unfinished submit when a newer PagingData arrives.
            viewModel.orderFlow.collectLatest {
                orderAdapter.submitData(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            // The lambda's names do not match the flows: areDemos is canEnableArchiving. The
            // notice shows only when printing can be enabled and archiving and demo orders are not
            // both present. Inputs true, true, true give false; true, true, false give true.
            combine(viewModel.canShowEnablePrintingNotice, viewModel.canEnableArchiving, viewModel.areDemoOrdersPresent) { canShow, areDemos, present ->
                canShow && !(areDemos && present)
            }.collect {
                orderAdapter.setShowEnableReceipts(it)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.canEnableArchiving.collect {
                orderAdapter.setShowEnableArchiving(it)
            }
        }
        // The enable-archiving prompt, when the view model offers it.
        lifecycleScope.launchWhenStarted { ArchivingPromptCollector(viewModel.canEnableArchiving, this@OrderListFragment).collect() }

        lifecycleScope.launchWhenStarted {
            viewModel.hasSolleLio.collectLatest {
                // These three collectors each switch one toolbar menu item's visibility from a
                // boolean flow.
                binding.toolbar.menu.apply {
                    findItem(R.id.archived_orders).isVisible = it
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.canExportReceipts.collectLatest {
                binding.toolbar.menu.apply {
                    findItem(R.id.export_receipts).isVisible = it
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.canExportOrders.collectLatest {
                binding.toolbar.menu.apply {
                    findItem(R.id.export_orders).isVisible = it
                }
            }
        }

        // The demo tour's start prompt, in the list's place: its Start and Skip do what the tour dialog's do.
        DialogDemoOrderTourBinding.bind(binding.dialogPriceDemo.getChildAt(0)).apply {
            btnStart.setOnClickListener {
                // Marks the start dialog step done before starting the received-order step.
                viewModel.demoOrderTour.complete(AccountType.demo_order_start_dialog)
                viewModel.demoOrderTour.start(AccountType.demo_order_received)
            }
            btnSkip.setOnClickListener {
                // Saves the skip flag first, so initialize runs with it already in the
                // preferences; the view swap is undone if demoOrdersPrompt later emits true.
                viewModel.demoOrderTour.preferences().edit().putBoolean("is_skipped", true).apply()
                viewModel.demoOrderTour.initialize()
                binding.dialogPriceDemo.isVisible = false
                binding.recyclerView.isVisible = true
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.demoOrdersPrompt.collectLatest {
                // The prompt and the list are never shown together: each emission shows exactly
                // one of them.
                binding.dialogPriceDemo.isVisible = it
                binding.recyclerView.isVisible = !it
            }
        }

        // This badge and iconIndicator1 are separate badges on the same filter menu item, so both
        // can be attached at once.
        val iconIndicator = BadgeDrawable.create(requireContext())
        val primaryColor = ColorResolver.resolveColor(R.color.colorPrimary, requireContext())
        iconIndicator.backgroundColor = primaryColor
        lifecycleScope.launchWhenStarted {
            viewModel.isScheduledOnly.collectLatest { isScheduledOnly ->
                if (isScheduledOnly) {
                    BadgeUtils.attachBadgeDrawable(iconIndicator, binding.toolbar, R.id.filter)
                } else {
                    BadgeUtils.detachBadgeDrawable(iconIndicator, binding.toolbar, R.id.filter)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            FiltersCountCollector(viewModel.fulfillmentFilterCount, this@OrderListFragment).collect()
        }

        lifecycleScope.launchWhenStarted {
            StatusFiltersCollector(viewModel.statusFilter, this@OrderListFragment).collect()
        }

        /** Fulfillment status filter */
        lifecycleScope.launchWhenStarted {
            viewModel.fulfillmentStatusFilter.collectLatest { status ->
                updateQuickFilters(status = status)
            }
        }

        val iconIndicator1 = BadgeDrawable.create(requireContext())
        val primarycolor = ColorResolver.resolveColor(R.color.colorPrimary, requireContext())
        iconIndicator1.backgroundColor = primarycolor
        lifecycleScope.launchWhenStarted {
            viewModel.notCreatedDateFlow.collectLatest {
                if (!it) {
                    BadgeUtils.detachBadgeDrawable(iconIndicator1, binding.toolbar, R.id.filter)
                } else {
                    BadgeUtils.attachBadgeDrawable(iconIndicator1, binding.toolbar, R.id.filter)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.selectedOrder.collectLatest {
                // A null result leaves the adapter unchanged.
                it.getContentIfNotHandled()?.let { order -> orderAdapter.updateOrder(order) }
            }
        }

        viewModel.shareFile.observe(viewLifecycleOwner, ObserverAdapter(ShareFileHandler(this)))
        // A new order (placed while the list is open) reloads the list.
        viewModel.exportProgress.observe(viewLifecycleOwner, ObserverAdapter(RefreshOnResultHandler(this)))

        lifecycleScope.launchWhenStarted {
            DemoPromptCollector(viewModel.notice, this@OrderListFragment).collect()
        }

        // The footer shows append load state, and its retry retries the adapter's failed loads.
        binding.recyclerView.adapter = orderAdapter
            .withLoadStateFooter(FooterLoadStateAdapter { orderAdapter.retry() })
        // Loading, error and empty states of the list.
        lifecycleScope.launchWhenStarted { ObserveStateJob(this@OrderListFragment).run(this) }


        // A tap only passes the order to the view model; the adapter row is updated when
        // selectedOrder emits.
        orderAdapter.onItemClick = { order ->
            viewModel.updateOrder(order)
        }

        orderAdapter.onItemLongClick = { order ->
            /**
             * When the quick bottom sheet performs actions,
             * we need to refresh the item in the list
             */
            viewModel.productRepository.setResultListener("update_orders") {
                orderAdapter.refresh()
            }

            QuickOrderDialogFragment().apply {
                // The dialog gets only the id and loads the order itself. Inside apply the
                // qualified this picks the fragment's view model, not a same-named member of the
                // dialog.
                val orderId = order.id

                arguments = Bundle().apply {
                    putLong("order_id", orderId)
                }

                onDismissAction = {
                    this@OrderListFragment.viewModel.updateOrder(order)
                }
            }.show(childFragmentManager, null)
        }

        orderAdapter.onItemAction = { order, orderButton ->
            val context = requireContext()
            val orderWithItems = order.orderListItem
            orderButton.code.showOrderActionDialog(context, orderWithItems) { code ->
                val refreshRecyclerList = code in listOf(OrderAction.Code.ACCEPT, OrderAction.Code.SHIP, OrderAction.Code.READY, OrderAction.Code.COMPLETE)
                if (refreshRecyclerList) {
                    viewModel.viewModelScope.launch {
                        viewModel.reloadOrderItem(order)
                    }
                }

                // DELIVERY_STATUS both opens the delivery sheet here and logs the analytics event
                // below.
                if (code in listOf(OrderAction.Code.DELIVERY_STATUS, OrderAction.Code.REQUEST_DELIVERY)) {
                    OrderDeliveryFragment.newInstance(order.id)
                        .show(childFragmentManager, "delivery")
                }

                if (code == OrderAction.Code.RECEIPT) {
                    // Receipt creation runs on the IO dispatcher in viewModelScope, so closing the
                    // view does not cancel it.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.createReceipt(order)
                    }
                }

                if (code == OrderAction.Code.DELIVERY_STATUS) {
                    logAnalyticsEvent(AnalyticsEvent.shopboxodelivery_delivery_status_pressed, emptyMap())
                }
            }
        }

        orderAdapter.onNoticeAction = {
            findNavController().navigate(
                OrderListFragmentDirections.actionOrderListFragmentToAppLinkAddressFragment()
            )
        }
        orderAdapter.onNoticeClose = {
            viewModel.showEnablePrintingNotice()
        }

        binding.refreshLayout.setOnRefreshListener {
            orderAdapter.refresh()
            // The spinner is cleared at once, without waiting for the reload to finish; the footer
            // and state collectors show progress.
            binding.refreshLayout.isRefreshing = false
        }

        // The search text is set before the change listener is added, so showing the saved query
        // does not start a new search.
        binding.searchView.setText(viewModel.filter.value.search.orEmpty())

        binding.searchView.setOnTextChange { query ->
            binding.recyclerView.post {
                binding.recyclerView.scrollToPosition(0)
                binding.appBar.setExpanded(true)
            }
            viewModel.search(query)
            NoResultsTextHandler(this)(query)
        }

        binding.fulfillmentCombined.setOnClickListener { findNavController().navigate(OrderListFragmentDirections.actionOrderListFragmentToAvailableFiltersListFragment())
        }

        binding.fulfillmentCombined.setOnCloseIconClickListener {
            // The close icon resets the combined fulfillment filter; tapping the chip body opens
            // the filter list instead.
            viewModel.viewModelScope.launch { viewModel.resetCombinedFulfillment() }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.recyclerView.post {
                    binding.recyclerView.scrollToPosition(0)
                    binding.appBar.setExpanded(true)
                }
                // Tab position 1 shows receipts; any other position shows orders.
                viewModel.showReceipts(tab.position == 1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        lifecycleScope.launchWhenStarted {
            viewModel.isReceipt.collectLatest {
                binding.tabLayout.isVisible = it
            }
        }

        lifecycleScope.launchWhenStarted {
            EmptyStateCollector(viewModel.isScheduledOnly, this@OrderListFragment).collect()
        }

        lifecycleScope.launchWhenStarted {
            viewModel.emptyListState.collectLatest { state ->
                binding.emptyList.apply {
                    emptyListImage.setImageResource(R.drawable.empty_orders)
                    // Checked in order: a filter on the orders tab with no items gives the
                    // no-orders title; else no partial item match gives the no-items title. For
                    // example filter on, receipts tab, no partial match gives no-items.
                    emptyListTitle.text = when {
                        state.isHaveFilter && !state.isReceipt && !state.isItems -> getString(R.string.empty_list_orders_title_no_orders)
                        !state.isItemPartialMatch -> getString(R.string.empty_list_orders_title_no_items)
                        else -> getString(R.string.empty_list_orders_title_orders_not_found)
                    }
                }
            }
        }

        logAnalyticsEvent(AnalyticsEvent.seller_orders_listing_view, emptyMap())
    }

    /** The list's moves (OrderListFragmentDirections) go through the app's router: no NavHost holds this screen. */
    fun findNavController() = OrderListNavigator(this)

    fun updateQuickFilters(status: OrderProductStatus?) {
        with(binding.hsvQuickFilters) {
            // The chip row is hidden when no status is set, but its listener is still put back
            // below.
            isVisible = status != null
        }
        // The listener is removed before check(), so selecting the chip from code does not call
        // applyFilter again.
        binding.fulfillmentGroup.setOnCheckedStateChangeListener(null)

        if (status != null) {
            // Chip ids are the hash code of the status name, which is how the listener below finds
            // the matching option.
            binding.fulfillmentGroup.check(status.name.hashCode())
        }
        binding.fulfillmentGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            val checkedId = checkedIds.firstOrNull()
            // The first checked id is matched to an option by the hash of its value. No checked
            // chip gives null and matches nothing, and a value that is not an OrderProductStatus
            // name is dropped by runCatching.
            orders
                .find { checkedId == it.value.hashCode() }
                ?.let { filter ->
                    runCatching { OrderProductStatus.valueOf(filter.value) }
                        .getOrNull()
                        ?.let { viewModel.viewModelScope.launch { viewModel.applyFilter(it) } }
                }
        }
    }
}
