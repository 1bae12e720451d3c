/*
 * Shows one customer's detail screen: a header row with the customer's info, followed by a paged
 * list of that customer's orders, all in one RecyclerView. The view model is built from the
 * "customer" argument, and onViewCreated connects its flows to the toolbar title, the header
 * adapter and the order adapter. The header adapter fills a nested infoAdapter with key/value
 * rows. The order adapter's load states drive the refresh spinner and error snackbar, and scroll
 * the list back to the top after a refresh. Results from child screens (delivery and loyalty
 * adjustment) are passed back into the view model.
 */
package app.customer2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import app.base.BaseViewModelFragment
import app.base.formatCurrency
import extensions.setOnClick as setOnClickAction
import app.base.ViewUtils.showSnackbar
import app.core.parse.adapter
import app.core.parse.combineLoadStatesFlow
import app.core.parse.formatPoints
import app.core.parse.oneItemAdapterWithData
import app.core.parse.setChildFragmentResultListener
import app.core.parse.setChildFragmentResultHandler
import app.loyalty2.LoyaltyAdjustDialog
import app.ui.TextViewUtils
import app.ui.showCopyWord
import app.core.parse.ColorResolver.shareFile
import app.customer.model.CustomerInfo
import app.order.list.OrderListAdapter
import app.order.model.OrderRow
import app.order.showOrderActionDialog
import ui.loadstate.LoadStateAdapter
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.databinding.FragmentCustomerDetailBinding
import com.garmevia.dralarix.databinding.ItemCustomerInfoBinding
import com.garmevia.dralarix.databinding.ItemOrderDetailInfoBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

class CustomerDetailFragment : BaseViewModelFragment(R.layout.fragment_customer_detail) {
    /**
     * requireArguments throws if the fragment has no arguments bundle, so the fragment must be
     * created with one; the "customer" value becomes the view model's Koin constructor parameter.
     */
    override val viewModel: CustomerDetailViewModel by viewModel {
        parametersOf(requireArguments().get("customer"))
    }

    val binding by ViewBindingDelegate(FragmentCustomerDetailBinding::class.java, this)
    /**
     * Binds one (title, value) pair per row; the copy icon and copy click action are attached only
     * when the value is not blank, while showCopyWord runs for every row.
     */
    private val infoAdapter by adapter(ItemOrderDetailInfoBinding::inflate) { (key, value): Pair<String, String> ->
        title.text = key
        this.value.text = value

        if (!value.isBlank()) {
            TextViewUtils.setDrawables(this.value, end = R.drawable.ic_copy)

            this.value.setOnClickAction(CopyOrderInfoAction(this, value))
        }
        showCopyWord(this.value, root.findViewById(R.id.copy_word))
    }
    /**
     * Every field read here tolerates a null item, so binding null leaves the header blank instead
     * of failing.
     */
    private val headerAdapter by oneItemAdapterWithData(ItemCustomerInfoBinding::inflate) { item: CustomerInfo? ->
        val customerInfo = item
        tvJoined.text = item?.joined.orEmpty()
        tvTotalOrders.text = item?.totalOrders
        tvTotalSales.text = item?.totalSales
        // The nested list gets infoAdapter first and then its rows; with no info the submitted
        // list is empty.
        rvCustomerInfo.run {
            adapter = infoAdapter
            infoAdapter.submitList(customerInfo?.infoList.orEmpty())
        }

        // Phone text, icon and copy action are set only for a non-null mobile; otherwise phoneText
        // is left as it was.
        customerInfo?.mobile?.let { phoneNumber ->
            phoneText.text = phoneNumber
            TextViewUtils.setDrawables(phoneText, end = R.drawable.ic_copy)

            phoneText.setOnClickAction(CopyCustomerInfoAction(this, phoneNumber))
        }
        showCopyWord(phoneText, root.findViewById(R.id.phone_copy_word))

        val loyaltyProgram = item?.customer?.loyaltyProgram
        val loyaltyEnabled = item?.isLoyaltyEnabled ?: false

        // The loyalty card depends only on the enabled flag, while the placeholder and data block
        // inside it are exclusive on whether a program exists; e.g. enabled with no program shows
        // the card with the empty placeholder and hides the data.
        cardLoyaltyProgram.visibility = if (loyaltyEnabled) View.VISIBLE else View.GONE
        tvLoyaltyProgram.visibility =
            if (loyaltyEnabled) View.VISIBLE else View.GONE
        loyaltyProgramEmpty.visibility =
            if (loyaltyProgram == null) View.VISIBLE else View.GONE
        loyaltyProgramData.visibility =
            if (loyaltyProgram == null) View.GONE else View.VISIBLE
        // Formatted with the Currency resolved from the global Koin container; empty when there is
        // no program or no sales value.
        tvSalesGenerated.text = loyaltyProgram?.salesGenerated?.let { sales ->
            sales.formatCurrency(GlobalContext.get().get<Currency2>())
        }.orEmpty()

        tvAvailablePoints.text = loyaltyProgram?.points.formatPoints()

        // Each action gets the current, possibly null, item together with the fragment.
        phone.setOnClickAction(SetDetailTextAction(item, this@CustomerDetailFragment))
        whatsapp.setOnClickAction(SetSecondaryTextAction(item, this@CustomerDetailFragment))
        btnAdjust.setOnClickAction(AdjustPointsAction(item, this@CustomerDetailFragment))
        btnHistory.setOnClickAction(ReloadOrderAction(this@CustomerDetailFragment))
    }
    val orderAdapter = OrderListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setChildFragmentResultListener(this, "order_s_delivery", OrderResultListener(this))
        // The adjust points sheet hands back the customer with their new points.
        setChildFragmentResultHandler(this, LoyaltyAdjustDialog.RESULT_ADJUSTED) {
            (get(LoyaltyAdjustDialog.ARG_CUSTOMER) as? com.garmevia.dralarix.data.model.Customer)?.let { viewModel.customer.value = it }
        }
        binding.toolbar.setNavigationOnClickListener(
            ActionClickListener(
                this@CustomerDetailFragment,
            ),
        )

        // launchWhenStarted pauses collection while the view is below STARTED, and collectLatest
        // drops an unfinished update when a newer title arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.headerFlow.collectLatest { title ->
                binding.toolbar.title = title
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emission rebinds the header and replaces both button handlers, so the buttons
            // act on the most recently emitted mobile number.
            viewModel.infoFlow.collectLatest { item ->
                headerAdapter.bind(item)
                binding.phoneButton.setOnClickAction { dialPhone(this@CustomerDetailFragment, item.mobile) }

                binding.whatsappButton.setOnClickAction {
                    item.mobile.let { phoneNumber ->
                        if (!phoneNumber.isBlank()) {
                            // The number is placed as-is in the phone query parameter, e.g.
                            // "12345" gives .../send?phone=12345; a blank number does nothing.
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri
                                    .parse("https://api.whatsapp.com/send?phone=$phoneNumber")
                            startActivity(intent)
                        }
                    }
                }
            }
        }

        binding.appBarLayout.addOnOffsetChangedListener(
            PhoneButtonOffsetListener(
                this@CustomerDetailFragment,
            ),
        )

        // The header comes first, then the orders with a load-state footer whose retry calls back
        // into the paging adapter.
        binding.recyclerView.adapter =
            ConcatAdapter(
                headerAdapter,
                orderAdapter.withLoadStateFooter(
                    LoadStateAdapter { orderAdapter.retry() },
                ),
            )

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            orderAdapter.loadStateFlow
                .collectLatest { loadState ->
                    // Failures while updating the UI from a load state are ignored
                    runCatching {
                        (loadState.refresh as? LoadState.Error)?.run {
                            // Shown only when the refresh state is an Error; a null message gives
                            // an empty snackbar text.
                            showSnackbar(
                                this@CustomerDetailFragment,
                                error.message.orEmpty(),
                                R.color.red,
                                R.color.white,
                            ).show()
                        }

                        // The spinner follows the source refresh state, not the combined refresh
                        // state.
                        binding.refreshLayout.isRefreshing =
                            loadState.source.refresh is LoadState.Loading
                    }
                }
        }

        // Collected from CREATED rather than STARTED, so paging data is submitted as early as
        // possible.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.ordersFlow.collectLatest {
                orderAdapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // distinctUntilChangedBy and filter let only a change of the refresh state into
            // NotLoading pass, so the list scrolls to the top once per completed refresh and not
            // on repeated emissions with the same refresh state.
            orderAdapter.loadStateFlow.combineLoadStatesFlow()
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    binding.recyclerView.scrollToPosition(0)
                }
        }
        binding.refreshLayout.setOnRefreshListener(
            OrderRefreshListener(
                this@CustomerDetailFragment,
            ),
        )

        orderAdapter.onItemClick = ::onOrderClick
        // The button's code selects which dialog is shown; the chosen status change is applied
        // through OrderStatusChangeAction.
        orderAdapter.onItemAction = { order, orderButton ->
            val action = orderButton.code
            action.showOrderActionDialog(
                requireContext(),
                order.orderListItem,
                OrderStatusChangeAction(this@CustomerDetailFragment, order),
            )
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // getContentIfNotHandled returns null for content that was already taken, and those
            // emissions are skipped.
            viewModel.orderItemState.collectLatest { itemState ->
                itemState.getContentIfNotHandled()?.let { orderAdapter.updateOrder(it) }
            }
        }

        viewModel.exportResult.observe(viewLifecycleOwner) { fileEvent ->
            fileEvent.getContentIfNotHandled()?.let {
                // Each export event's content is handed to shareFile with the current context.
                shareFile(requireContext(), it)
            }
        }
    }

    /**
     * The "update_orders" listener is registered before navigating, so a result sent back from the
     * order detail refreshes the list; the result data itself is ignored.
     */
    private fun onOrderClick(order: OrderRow.Item) {
        viewModel.run {
            productRepository.setResultListener(
                "update_orders",
            ) { resultData ->
                orderAdapter.refresh()
            }
            productRepository.navigateTo(userRepository.order.orderDetail(order.id))
        }
    }

    companion object {
        /**
         * ACTION_DIAL opens the dialer with the number filled in; a blank number starts nothing.
         */
        fun dialPhone(
            fragment: CustomerDetailFragment,
            phoneNumber: String,
        ) {
            if (!phoneNumber.isBlank()) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$phoneNumber")
                fragment.startActivity(intent)
            }
        }
    }
}
