/*
 * Shows a paged list of archived orders with search, swipe-to-refresh and a load-state footer, all
 * driven by OrdersViewModel. onViewCreated connects the toolbar and refresh layout to small
 * listener classes that hold this fragment, and connects an item click to order-detail navigation.
 * Three collectors started with launchWhenStarted follow the search query, the paged orders and
 * the adapter's load state. viewModel.events is observed through RefreshOnResult.
 */
package app.sollelio

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.BaseViewModelFragment.ObserverAdapter
import app.order.list.OrderListAdapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentArchivedOrderListBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.loadstate.LoadStateAdapter
import viewbinding.ViewBindingDelegate

class ArchivedOrderListFragment : BaseViewModelFragment(R.layout.fragment_archived_order_list) {

    override val viewModel by viewModel<OrdersViewModel>()

    private val bindingDelegate = ViewBindingDelegate(FragmentArchivedOrderListBinding::class.java, this)
    val binding by bindingDelegate

    /**
     * The adapter belongs to the fragment rather than the view, so it survives view recreation.
     * retry, refresh and submitData all act on this one instance, which the listener classes reach
     * through it.
     */
    internal val orderAdapter = OrderListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.apply {
                setNavigationOnClickListener(NavigationClickListener(this@ArchivedOrderListFragment))
                menu.findItem(R.id.action_settings)?.setOnMenuItemClickListener(MenuItemClickListener(this@ArchivedOrderListFragment))
            }

            refreshLayout.setOnRefreshListener(RefreshListener(this@ArchivedOrderListFragment))

            // The query is written only when the text differs, so the current value is never
            // written back to searchQuery.
            searchView.setOnTextChange { text ->
                if (text != viewModel.searchQuery.value)
                    viewModel.searchQuery.value = text
            }

            // The footer's retry action asks orderAdapter to retry its failed load.
            val footerAdapter = LoadStateAdapter {
                orderAdapter.retry()
            }
            recyclerView.adapter = orderAdapter.withLoadStateFooter(footerAdapter)

            // The "update_orders" listener is registered before each navigation, so it is in place
            // when the detail screen reports a result under that key.
            orderAdapter.onItemClick = { order ->
                viewModel.productRepository.setResultListener(
                    key = "update_orders",
                    listener = ArchiveResultListener(viewModel),
                )
                viewModel.productRepository.navigateTo(
                    screen = viewModel.userRepository.order.orderDetail(order.id),
                )
            }
        }

        // Observing with viewLifecycleOwner limits event delivery to the lifetime of the current
        // view.
        viewModel.events.observe(viewLifecycleOwner, ObserverAdapter(RefreshOnResult(this)))

        with(viewModel) {
            // collectLatest cancels the label update for an older query when a newer text arrives.
            val query = searchQuery
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                query.collectLatest { text ->
                    // The view may already be gone when a late query arrives
                    try {
                        binding
                            .noResults
                            .setText(getString(R.string.no_results_found_for_text, text))
                    } catch (e: Throwable) {
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // collectLatest cancels a pending submitData when a newer PagingData is emitted.
                orders.collectLatest {
                    orderAdapter.submitData(it)
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                app.sollelio.ObserveOrdersState(orderAdapter.loadStateFlow, viewModel, this@ArchivedOrderListFragment).observe()
            }
        }
    }

}
