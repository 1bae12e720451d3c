/*
 * Shows one order's detail screen. The order passed in the arguments builds the Koin view model,
 * and onViewCreated binds many view-model flows to binding views, list adapters and dialogs. Each
 * collector runs in the view lifecycle scope and starts only once the view is started, so the
 * adapters attached further down are in place before any list is submitted. User input goes back
 * the other way: buttons, adapter callbacks and fragment results call view-model methods. Event
 * values open dialogs or toasts, or navigate up, and the seller-note dialog is shown under the
 * "OrderNote" tag, the same key its result is read under.
 */
package app.order

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModelFragment
import extensions.setOnClick as onClick
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.StaffAssistance
import com.garmevia.dralarix.data.model.hasNotCompletedItems
import com.garmevia.dralarix.databinding.FragmentOrderDetailBinding
import com.garmevia.dralarix.databinding.ItemOrderDetailPriceBinding
import com.garmevia.dralarix.databinding.ItemOrderTimelineBinding
import app.customer.model.toCustomerItem
import dialogs.AmountInputDialog
import app.printer2.LoadingPrintDialog
import app.di4.Event
import app.order.model.OrderProduct
import app.order.model.OrderProductStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.order.list.OrderGroupAdapter
import app.core.parse.adapter
import app.core.parse.DateFormatter.formatDate
import app.core.parse.DateFormatter.formatTime
import utils.onFragmentResult
import viewbinding.ViewBindingDelegate

class OrderDetailFragment : BaseViewModelFragment(
    R.layout.fragment_order_detail
) {

    /**
     * Koin gets the "order" argument as the view model's constructor parameter; requireArguments
     * throws if the fragment was created without arguments.
     */
    override val viewModel by viewModel<OrderDetailViewModel> { parametersOf(requireArguments().get("order")) }
    val binding by ViewBindingDelegate(FragmentOrderDetailBinding::class.java, this)

    val orderProductAdapter = OrderGroupAdapter()
    /**
     * Each row shows a pair as title and value; the title may be any CharSequence, so styled text
     * stays styled, while the fee list below takes plain Strings.
     */
    val priceAdapter by adapter(ItemOrderDetailPriceBinding::inflate) { (l, r): Pair<CharSequence, String> ->
        title.text = l
        value.text = r
    }
    val feeAdapter by adapter(ItemOrderDetailPriceBinding::inflate) { (l, r): Pair<String, String> ->
        title.text = l
        value.text = r
    }
    /**
     * Rows are recycled, so each bind resets visibility and rebuilds the content rows from
     * scratch. An event with three contents gets a visible drop-down and three dot-text rows,
     * starting collapsed.
     */
    val timelineAdapter by adapter({ inflater, parent, attachToParent -> ItemOrderTimelineBinding.inflate(inflater, parent, attachToParent) }) { event: Order.Timeline ->
        tvText.text = event.text
        tvDateTime.text = getString(
            R.string.date_at_time,
            formatDate(event.date),
            formatTime(event.date),
        )
        // With no contents the drop-down, its word and the contents block are all hidden, and no
        // click listener is set.
        btnDropDown.isVisible = event.contents.isNotEmpty()
        // The word under the drop-down shows and hides with it.
        root.findViewById<View>(R.id.drop_down_word).isVisible = btnDropDown.isVisible
        llContents.isVisible = event.contents.isNotEmpty()
        // Clears rows left over from the event this recycled row showed before.
        llContents.removeAllViews()
        if (event.contents.isNotEmpty()) {
            btnDropDown.setOnClickListener {
                llContents.isVisible = llContents.isVisible.not()
            }
            btnDropDown.performClick()
            event.contents.forEach { content ->
                val item = LayoutInflater.from(requireContext()).inflate(R.layout.item_dot_text, llContents, false)
                item.findViewById<TextView>(R.id.tv_content).text = content
                llContents.addView(item)
            }
        }
    }

    /**
     * The info and extra lists share the same inflater and binder, so their rows look the same and
     * differ only in the items submitted.
     */
    val infoAdapter by adapter(ItemOrderDetailInfoInflater, bind = OrderInfoBinder)

    val extraAdapter by adapter(ItemOrderDetailInfoInflater, bind = OrderInfoBinder)

    /**
     * Created on first use, which is the first isPrinting update, so it needs an attached context
     * by then.
     */
    internal val helper by lazy {
        LoadingPrintDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors below are tied to the view's lifecycle, not the fragment's.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        // A child screen can send back a whole updated order, which replaces the view model's
        // current order state; a missing or non-Order value is ignored.
        onFragmentResult("order_s_delivery") { bundle ->
            (bundle.get("order") as? Order)?.let {
                viewModel.orderState.value = it
            }
        }
        // The seller-note dialog's result; only a non-null note is saved.
        onFragmentResult("OrderNote") { bundle ->
            bundle.getString("note")?.let {
                viewModel.setNote(it)
            }
        }
        // A product-action sheet asking to remove a product goes through the same confirmation as
        // the list's remove button.
        onFragmentResult("OrderProductActions") { bundle ->
            (bundle.get("remove") as? OrderProduct)?.let {
                showRemoveItemDialog(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.customerName.collect { binding.customerName.text = it }
        }
        // The number, with Call and WhatsApp only when there is one.
        lifecycleScope.launchWhenStarted { collectContactFlow(viewModel.customerPhone, this@OrderDetailFragment) }
        lifecycleScope.launchWhenStarted {
            viewModel.title.collect { binding.toolbar.title = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.subtitle.collect { binding.toolbar.subtitle = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.productGroups.collect { orderProductAdapter.submitList(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.status.collect { binding.fulfillmentStatus.text = it }
        }
        // The status cards take the fulfilment and payment status colours.
        lifecycleScope.launchWhenStarted { StatusCollector3(viewModel.statusDisplayColor, this@OrderDetailFragment).collectStatus() }
        lifecycleScope.launchWhenStarted { StatusCardFlowCollector(viewModel.paymentStatusColor, this@OrderDetailFragment).collect() }
        lifecycleScope.launchWhenStarted {
            viewModel.orderNumber.collect { binding.tvOrderNumber.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.orderDate.collect { binding.date.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.prices.collect { priceAdapter.submitList(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.payoutAmounts.collect { feeAdapter.submitList(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.totalPrice.collect { binding.totalPrice.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.infoItems.collect { infoAdapter.submitList(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.extraItems.collect { extraAdapter.submitList(it) }
        }
        lifecycleScope.launchWhenStarted { TimelineCollector(viewModel.timeline, this@OrderDetailFragment).collect() }
        lifecycleScope.launchWhenStarted {
            viewModel.deliveryAddress.collect { binding.tvDeliveryAddress.text = it }
        }
        // The click handler below casts the button's tag to OrderAction.Code, which the
        // collector sets whenever it shows the button.
        lifecycleScope.launchWhenStarted { ButtonCollector(viewModel.orderAction, this@OrderDetailFragment).collect() }
        lifecycleScope.launchWhenStarted {
            viewModel.canMarkAsPaid.collect { binding.btnMarkAsPaid.isVisible = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.canViewPayout.collect { binding.btnViewPayout.isVisible = it }
        }
        // The emitted value is not used; every emission opens the reason sheet.
        lifecycleScope.launchWhenStarted {
            viewModel.cancelAmountRequest.collect {
                // The reason sheet asks why (and how much to refund); a waiting order is rejected.
                showCancelReasonSheet()
            }
        }
        // The emitted value seeds the input dialog; whatever number the user confirms is passed on
        // as a Double. The tip request below works the same way.
        lifecycleScope.launchWhenStarted {
            viewModel.discountRequest.collect {
                AmountInputDialog(requireContext(), it) { amount -> viewModel.setDiscount(amount.toDouble()) }.show()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.tipRequest.collect {
                AmountInputDialog(requireContext(), it) { amount -> viewModel.setTip(amount.toDouble()) }.show()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.canCancel.collect { binding.cancelButton.isVisible = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.canPrintWaybill.collect { binding.btnPrintWaybill.isVisible = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.canViewProfile.collect { binding.btnViewProfile.isVisible = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.sellerNote.collect { binding.tvSellerNote.text = it }
        }

        // Any error message from the view model is shown in a plain alert with no buttons.
        viewModel.error.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext()).setMessage(it).show()
        }

        lifecycleScope.launchWhenStarted {
            viewModel.isArchived.collect { binding.noteArchivedOrder.isVisible = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.hasStaffAssistanceRequest.collect { binding.noteStaffAssistance.isVisible = it }
        }
        lifecycleScope.launchWhenStarted { NoteTextObserver(viewModel.archivedDateText, this@OrderDetailFragment).observe() }
        lifecycleScope.launchWhenStarted { NoteFlowCollector(viewModel.scheduledDateText, this@OrderDetailFragment).run() }
        lifecycleScope.launchWhenStarted { StaffNoteCollector(viewModel.staffAssistanceContextualStringFlow, this@OrderDetailFragment)(this) }
        lifecycleScope.launchWhenStarted { collectNote(viewModel.billRequestText) }
        lifecycleScope.launchWhenStarted { collectCancelReason(viewModel.cancelReason) }
        lifecycleScope.launchWhenStarted { PointsEarnedCollector(viewModel.loyaltyPointsEarned, this@OrderDetailFragment).collectPoints() }
        // The demo order's tour shows its detail steps' hints.
        lifecycleScope.launchWhenStarted { StatusBannerObserver(viewModel.demoOrderTour.state, viewModel, this@OrderDetailFragment).observe() }

        // True shows the printing dialog and false dismisses it; printSucceeded then switches the
        // same dialog to its success or error state.
        viewModel.isPrinting.observe(viewLifecycleOwner) {
            if (it) {
                helper.show()
            } else {
                helper.dismiss()
            }
        }
        viewModel.printSucceeded.observe(viewLifecycleOwner) {
            if (it) {
                helper.success()
            } else {
                helper.showError()
            }
        }
        bindPrintMenu()

        lifecycleScope.launchWhenStarted {
            viewModel.hasBillRequest.collect { binding.noteBillRequest.isVisible = it }
        }
        lifecycleScope.launchWhenStarted {
            // The event is shown only when getContentIfNotHandled yields a note; a null result
            // opens nothing. The dialog's result returns through the "OrderNote" listener at the
            // top.
            viewModel.editSellerNote.collect { event ->
                event.getContentIfNotHandled()?.let { note ->
                    OrderNoteDialog.newInstance(note).show(childFragmentManager, "OrderNote")
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.summary.collect { binding.tvSummary.text = it }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.deliveryMethod.collect { binding.tvDeliveryMethod.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.deliveryDate.collect { binding.tvDeliveryDate.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.deliveryTime.collect { binding.tvDeliveryTime.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.courierName.collect { binding.tvCourierName.text = it }
        }
        // The courier's row (its logo beside the name) shows when the order has a courier.
        lifecycleScope.launchWhenStarted { viewModel.courierName.collect { (binding.ivDeliveryProviderLogo.parent as View).isVisible = it.isNotEmpty() } }
        // The row's visibility follows courierName in the collector above; this one loads only the
        // logo.
        lifecycleScope.launchWhenStarted { ImageLoadCollector(viewModel.courierLogo, this@OrderDetailFragment).collect() }
        lifecycleScope.launchWhenStarted {
            viewModel.trackingNumber.collect { binding.tvTrackingNumber.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.recipientName.collect { binding.tvRecipientName.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.recipientPhone.collect { binding.tvRecipientPhone.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.deliveryNote.collect { binding.tvDeliveryNote.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.pickupAddress.collect { binding.tvPickupAddress.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.deliveryStatus.collect { binding.tvDeliveryStatus.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.deliveryFee.collect { binding.tvDeliveryFee.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.shippingProvider.collect { binding.tvDeliveryProvider.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.estimatedDelivery.collect { binding.tvEstimatedDelivery.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.deliveryVisible.collect { binding.cardDelivery.isVisible = it }
        }
        lifecycleScope.launchWhenStarted {
            // Leaves the screen once the order is gone; findNavController here resolves to this
            // class's own member, not the navigation library's extension, because a member
            // function wins over an imported extension.
            viewModel.orderRemovedEvent.collect { event ->
                event.getContentIfNotHandled()?.let {
                    findNavController().navigateUp()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.paymentSummary.collect { binding.tvPaymentSummary.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.paymentMethod.collect { binding.tvPaymentMethod.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.paymentStatus.collect { binding.paymentStatus.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.paidAt.collect { binding.tvPaidAt.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.transactionId.collect { binding.tvTransactionId.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.payoutAmount.collect { binding.tvPayoutAmount.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.payoutStatus.collect { binding.tvPayoutStatus.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.payoutDate.collect { binding.tvPayoutDate.text = it }
        }
        // The payout button's visibility and the payout card are both driven by canViewPayout,
        // each in its own collector.
        lifecycleScope.launchWhenStarted { CardPayoutCollector(viewModel.canViewPayout, this@OrderDetailFragment).collectCardPayout() }
        lifecycleScope.launchWhenStarted {
            // Only the pair's second value, the text, is shown.
            viewModel.tableInfo.collect { binding.tvTableName.text = it.second }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.orderSource.collect { binding.tvOrderSource.text = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.canReprintTicket.collect { binding.tvPrinterConnected.isVisible = it }
        }
        lifecycleScope.launchWhenStarted {
            // After marking as paid, the order is reloaded so that statuses and buttons reflect
            // the new state.
            viewModel.markedAsPaidEvent.collect { event ->
                event.getContentIfNotHandled()?.let {
                    viewModel.refresh()
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.alertEvent.collect { event ->
                event.getContentIfNotHandled()?.let { (title, message) ->
                    AlertDialog.Builder(requireContext())
                        .setTitle(title)
                        .setMessage(message)
                        .show()
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            // Drives the pull-to-refresh spinner, which the refresh listener below starts by
            // calling refresh.
            viewModel.isLoading.collect { binding.refreshLayout.isRefreshing = it }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.messageEvent.collect { event ->
                event.getContentIfNotHandled()?.let {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The adapters are attached here, after the collectors are launched; the collectors do not
        // run until the view is started, so lists are submitted to attached adapters.
        with(binding) {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            refreshLayout.setOnRefreshListener {
                viewModel.refresh()
            }
            rvProductGroups.adapter = orderProductAdapter
            amountsList.adapter = priceAdapter
            rvPayoutAmounts.adapter = feeAdapter
            orderInfoList.adapter = infoAdapter
            customAttributes.adapter = extraAdapter
            rvTimeline.adapter = timelineAdapter
            bindOrderMenu()
            whatsapp.setOnClickListener {
                viewModel.whatsapp()
            }
            // The phone icon dials the customer (ActionClickListener's call action).
            phone.setOnClickListener(dialogs.ActionClickListener(this@OrderDetailFragment, 1))
            btnViewProfile.setOnClickListener {
                viewModel.viewProfile()
            }
            toolbar.setOnMenuItemClickListener {
                // Shares the current order; with no order loaded the click is still consumed and
                // nothing is shared.
                viewModel.share(viewModel.orderState.value ?: return@setOnMenuItemClickListener true)
                true
            }
        }
        orderProductAdapter.onPreparing = {
            viewModel.prepare(it)
        }
        orderProductAdapter.onItemClick = {
            OrderProductDialogFragment().apply {
                arguments = bundleOf("content" to it)
            }.show(childFragmentManager, "order_product_item")
        }
        orderProductAdapter.onRemoveClick = { product ->
            showRemoveItemDialog(product)
        }
        // The sheet lists only the actions that apply. For example, a group with one PREPARING
        // product, an editable order and reprinting allowed gets both rows, and tapping the second
        // row looks up id 200 and reprints; with neither action allowed no dialog opens.
        orderProductAdapter.onGroupMoreClick = { _, group ->
            val preparingProduct = group.products.any { it.status == OrderProductStatus.PREPARING }
            // Action ids: 100 marks every product as completed, 200 reprints the order ticket.
            val actions = mutableListOf<Pair<Int, String>>()
            if (preparingProduct && viewModel.isReadOnly().not()) {
                actions.add(100 to getString(R.string.mark_all_as_completed))
            }
            if (viewModel.canReprintTicket.value) {
                actions.add(200 to getString(R.string.reprint_order_ticket))
            }
            if (actions.isNotEmpty()) {
                AlertDialog.Builder(requireContext())
                    .setItems(actions.map { it.second }.toTypedArray()) { _, index ->
                        when (actions[index].first) {
                            100 -> viewModel.completeAll(group)
                            200 -> viewModel.reprintTicket(group)
                        }
                    }.show()
            }
        }

        with(binding.cancelButton) {
            onClick { viewModel.cancel() }
        }
        with(binding.btnPositive) {
            onClick {
                // The tap does nothing until an order is loaded; the button's tag decides which
                // status change is offered.
                val order = viewModel.orderState.value ?: return@onClick
                // A status change asks for confirmation first; the handler then runs the action.
                (tag as OrderAction.Code).showOrderActionDialog(requireContext(), order, OrderActionHandler(this@OrderDetailFragment, order))
            }
        }
        with(binding.btnMarkAsPaid) {
            onClick {
                // With unfinished items, the title, message and confirm label switch to the
                // incomplete-order texts, but confirming still calls markAsPaid. A null order
                // counts as complete, since null == true is false.
                val content = viewModel.orderState.value
                AlertDialog.Builder(requireContext())
                    .setTitle(
                        if (content?.hasNotCompletedItems() == true) {
                            viewModel.resources().getString(R.string.table_order_incomplete)
                        } else {
                            viewModel.resources().getString(R.string.mark_as_paid)
                        }
                    )
                    .setMessage(
                        if (content?.hasNotCompletedItems() == true) {
                            viewModel.resources().getString(R.string.table_order_incomplete_text)
                        } else {
                            // The confirm text is filled with the current total price string.
                            viewModel.resources().getString(R.string.mark_as_paid_confirm_text).format(viewModel.totalPrice.value)
                        }
                    )
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .setPositiveButton(
                        if (content?.hasNotCompletedItems() == true) {
                            viewModel.resources().getString(R.string.table_order_incomplete_btn)
                        } else {
                            viewModel.resources().getString(R.string.dialog_mark_as_paid_yes)
                        }
                    ) { _, _ -> viewModel.markAsPaid() }
                    .show()
            }
        }
        with(binding.btnViewPayout) {
            onClick {
                viewModel.viewPayout()
            }
        }

        with(binding.btnViewProfile) {
            onClick {
                // Nothing happens without a loaded order or without a customer on it.
                val state = viewModel.orderState.value ?: return@onClick
                state.customer?.let {
                    viewModel.router().navigateTo(
                        viewModel.screens().customers.customerDetail(it.toCustomerItem(viewModel.resources()))
                    )
                }
            }
        }
        // The archived-order banner's button unarchives the order.
        binding.noteArchivedOrder.setButtonClick {
            viewModel.setArchived(false)
        }
        with(binding.btnPrintWaybill) {
            onClick {
                viewModel.printWaybill()
            }
        }
        with(binding.tvSellerNote) {
            onClick {
                // Opens the note editor through the same flow the collector above watches, seeded
                // with the current note or an empty one.
                viewModel.editSellerNote.value = Event(viewModel.orderState.value?.sellerNote.orEmpty())
            }
        }
        // The two banners send different assistance actions: one calls staff, the other asks for
        // the bill.
        binding.noteStaffAssistance.setButtonClick {
            viewModel.requestAssistance(StaffAssistance.AssistanceAction.CALL_STAFF)
        }
        binding.noteBillRequest.setButtonClick {
            viewModel.requestAssistance(StaffAssistance.AssistanceAction.ASK_BILL)
        }
    }

    /**
     * Removal runs only on the positive button; cancelling closes the dialog and changes nothing.
     */
    private fun showRemoveItemDialog(product: OrderProduct) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_remove_item_title)
            .setMessage(R.string.dialog_remove_order_product_item_msg)
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.yes_remove_item) { _, _ -> viewModel.removeProduct(product) }
            .show()
    }

    /** The cancel button's sheet: a reason, and a refund up to what is left; the order is cancelled with both. */
    private fun showCancelReasonSheet() {
        // Only an order whose fulfilment status is exactly "PENDING" gets the reject mode; any
        // other status, or no order yet, gets the cancel mode.
        val mode = if (viewModel.orderState.value?.fulfillmentStatus == "PENDING") {
            CancelReasonDialogFragment.ReasonDialogMode.REJECT
        } else {
            CancelReasonDialogFragment.ReasonDialogMode.CANCEL
        }
        // The sheet returns the amount and reason, which are passed to cancelOrder reason first.
        CancelReasonDialogFragment.create(mode, viewModel) { amount, reason -> viewModel.cancelOrder(reason, amount) }
            .show(childFragmentManager, "cancel_reason")
    }

    companion object

    /** The view binding, as the screen's collectors read it. */
    fun binding() = binding

    /** The toolbar's way up goes through the app's back handling: no NavHost holds this screen. */
    fun findNavController() = app.base.UpNavigator(this)
}
