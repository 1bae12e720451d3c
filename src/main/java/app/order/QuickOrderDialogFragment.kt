/*
 * Shows one order's details in a fullscreen dialog, backed by an OrderDetailViewModel keyed by the
 * "order_id" argument. onViewCreated starts one coroutine per view model flow while the fragment
 * is started, and each one writes into a single view of the binding. A product-group adapter and a
 * price-line adapter show the order's items and amounts. Clicks either call view model actions or
 * open child dialogs. Tapping the backdrop or a card dismisses the dialog and then calls
 * onDismissAction, and every dismissal runs sendUpdates on the view model.
 */
package app.order

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.base.ViewUtils.showSnackbar
import androidx.lifecycle.asLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.setOnDebouncedClickListener as setOnSafeClick
import viewbinding.ViewBindingDelegate
import app.core.parse.adapter
import app.core.parse.setChildFragmentResultHandler
import app.core.parse.setChildFragmentResultListener
import app.delivery.ui2.OrderDeliveryFragment
import app.order.list.OrderGroupAdapter
import app.order.model.OrderProduct
import app.order.model.OrderProductStatus
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.databinding.DialogQuickOrderBinding
import com.garmevia.dralarix.databinding.ItemOrderDetailPriceBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QuickOrderDialogFragment : DialogFragment() {

    /**
     * requireArguments throws if the fragment has no arguments, and Bundle.getLong returns 0 when
     * the "order_id" key is missing.
     */
    private val orderId by lazy { requireArguments().getLong("order_id") }
    val binding: DialogQuickOrderBinding by ViewBindingDelegate(DialogQuickOrderBinding::class.java, this)
    /**
     * The view model's lazy creation reads orderId, so the arguments must be set before the view
     * model is first used.
     */
    val viewModel by viewModel<OrderDetailViewModel> { parametersOf(orderId) }
    /**
     * Created when the fragment is constructed; its click callbacks are only assigned in
     * onViewCreated.
     */
    val productAdapter = OrderGroupAdapter()
    /**
     * Each price row is a Pair: the first value is the label text and the second is the amount
     * string, for example ("Delivery", "5.00").
     */
    val priceAdapter by adapter(ItemOrderDetailPriceBinding::inflate) { (name, price): Pair<CharSequence, String> ->
        title.text = name
        value.text = price
    }
    /**
     * Plain in-memory field, not stored in the arguments, so a fragment that the system recreates
     * starts with null here.
     */
    var onDismissAction : (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style and the no-title flag to
        // apply.
        setStyle(STYLE_NO_TITLE, R.style.FullscreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_quick_order, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, including the explicit dismiss() calls below, so the view
        // model's updates are always sent once the dialog closes.
        viewModel.sendUpdates()
    }


    override fun onStart() {
        super.onStart()

        // onStart runs each time the fragment becomes visible again, so both cards replay their
        // entrance animation each time.
        animateScaleIn(binding.cardView)
        animateScaleIn(binding.cardView2)
    }

    /**
     * Animates scale and alpha together from 0 to 1 over 200 ms, so the card grows from its centre
     * while fading in.
     */
    fun animateScaleIn(target :CardView) {
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        val alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)

        val animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY, alpha).apply {
            duration = 200
        }
        animator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a dismiss callback the dialog has nothing to report back to
        if (onDismissAction == null) {
            // A null callback here means the dialog closes as soon as its view exists.
            dismiss()
        }

        // The delivery child reports back under this key, and its payload is ignored; any result
        // just reloads the order.
        setChildFragmentResultListener("order_s_delivery") { _, _ ->
            viewModel.refresh()
        }

        // Only a value under "remove" that is an OrderProduct opens the confirmation; a missing
        // value or one of another type is ignored.
        setChildFragmentResultListener("OrderProductActions") { _, data ->
            val product = data.get("remove") as? OrderProduct
            product?.let { showRemoveDialog(it) }
        }

        binding.root.setOnClickListener {
            dismiss()
            onDismissAction?.invoke()
        }

        // The cancel button asks for the reason (and a refund) before the order is cancelled.
        lifecycleScope.launchWhenStarted { OrderCancelFlowCollector(viewModel.cancelAmountRequest, this@QuickOrderDialogFragment).run() }

        binding.productGroups.adapter = productAdapter
        binding.amounts.adapter = priceAdapter
        // The order's items and price lines, and its fulfilment and payment status with their colours.
        lifecycleScope.launchWhenStarted { AdapterListCollector(viewModel.productGroups, this@QuickOrderDialogFragment).collectAdapterList() }
        lifecycleScope.launchWhenStarted { PayoutAdapterCollector(viewModel.prices, this@QuickOrderDialogFragment).collectPayoutAdapter() }
        lifecycleScope.launchWhenStarted { QuickOrderCollector(viewModel.statusDisplayColor, this@QuickOrderDialogFragment).collect() }
        lifecycleScope.launchWhenStarted { CollectQuickOrderSummary(viewModel.paymentStatusColor, this@QuickOrderDialogFragment).collect() }

        lifecycleScope.launchWhenStarted {
            // mapNotNull skips null titles, so the last shown name stays in place instead of being
            // cleared.
            viewModel.title.mapNotNull { it }.collect { text ->
                binding.shopName.setTextOrDash(text)
            }
        }

        // The customer's name goes under the order's number.
        lifecycleScope.launchWhenStarted { TitleFlowCollector(viewModel.customerName, this@QuickOrderDialogFragment).collect() }
        // A cancelled or rejected order's reason.
        lifecycleScope.launchWhenStarted { CancelReasonCollector2(viewModel.cancelReason, this@QuickOrderDialogFragment).collect() }

        lifecycleScope.launchWhenStarted {
            // A null status hides the label with INVISIBLE, so it keeps its space in the layout
            // and the rows around it don't shift.
            viewModel.status.collect {
                binding.statusLabel.apply {
                    if(it !=null ) {
                        text = it
                        isVisible = true
                    }
                    else
                        isInvisible = true
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.contentsCountFlow.mapNotNull { it }.collect {
                binding.productsLabel.setTextOrDash(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.totalPrice.mapNotNull { it }.collect {
                binding.amountProductsValue.setTextOrDash(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.paymentStatus.collect {
                binding.paymentValue.setTextOrDash(it)
            }
        }


        lifecycleScope.launchWhenStarted {
            // Nulls are skipped; each pair holds the status text and its colour.
            viewModel.statusDisplayColorFlow.mapNotNull { it }.collect {
                binding.orderStatus.apply {
                    setTextOrDash(it.first.capitalize())

                    // For example, ("ready", BLUE) shows "Ready" on history_blue_background; any
                    // colour not listed falls back to the white screen background.
                    val bgColor = when(it.second){
                        OrderStatusColor.BLUE -> R.color.history_blue_background
                        OrderStatusColor.GRAY -> R.color.order_progress_cancel
                        OrderStatusColor.RED -> R.color.history_red_background
                        else -> R.color.screenBackgroundWhite
                    }
                    // bgColor is a resource id, so ContextCompat.getColor resolves it to the
                    // actual colour value before it is applied.
                    setBackgroundColor(ContextCompat.getColor(context, bgColor))
                }
            }
        }


        lifecycleScope.launchWhenStarted {
            viewModel.deliveryAddress.collect {
                binding.address.setTextOrDash(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.pickupAddress.collect {
                binding.payoutAddress.setTextOrDash(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.orderSubtitle.collect {
                binding.subtitle.setTextOrDash(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.courierName.collect {
                binding.printer.setTextOrDash(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.printEventFlow.collect {
                // Only exactly 0.0 hides the label, and no branch shows it again, so once hidden
                // it stays hidden for this view.
                if(it==0.0)
                    binding.printerLabel.isVisible = false
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.refundEventFlow.collect {
                // Only a strictly positive amount shows the refund title; zero or a negative value
                // hides it.
                binding.refundTitle.isVisible = it > 0.0
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.printDoneFlow.collect {
                binding.refunds.isVisible = it > 0.0
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.deliveryVisible.collect {
                // Comparing with true handles a nullable value; false or null leaves textView21 as
                // it was.
                if(it==true) {
                    binding.textView21.visibility = View.VISIBLE
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.customerHandler.collect {
                // Null counts as false here, so the call button stays invisible until the value is
                // true.
                if(it==true)
                    binding.phoneBtn.isInvisible= false
                else
                    binding.phoneBtn.isInvisible= true
            }
        }
        // WhatsApp, like Call, is offered only for a customer with a phone number.
        lifecycleScope.launchWhenStarted {
            viewModel.customerHandler.collect { binding.whatsappBtn.isInvisible = it != true }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.canCancel.collect {
                // A null or false value hides the cancel and refund button but keeps its space in
                // the layout.
                if(it==true){
                    binding.cancelRefundBtn.isInvisible = false
                }
                else{
                    binding.cancelRefundBtn.isInvisible = true
                }
            }
        }
        lifecycleScope.launchWhenStarted { RefundCancelVisibilityCollector(viewModel.canCancel, this@QuickOrderDialogFragment).collect() }

        // The server's refusals (completing, removing or cancelling) show in a dialog.
        lifecycleScope.launchWhenStarted { ErrorDialogCollector(viewModel.errorMessage.asFlow(), this@QuickOrderDialogFragment).collect() }

        // Observed with viewLifecycleOwner, unlike the launchWhenStarted blocks, which use the
        // fragment's own lifecycleScope.
        viewModel.order.asLiveData().observe(viewLifecycleOwner){
            it?.let { order ->
                binding.orderIdValue.setTextOrDash(order.id.toString())
            }
        }



        lifecycleScope.launchWhenStarted {
            // Collects the title with no action, which keeps the flow collected while the fragment
            // is started; the values themselves are discarded.
            viewModel.title.collect()
        }

        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            // Only false is handled, which stops the refresh spinner; true never turns it on from
            // here.
            if (!it) {
                binding.swiperefresh.isRefreshing = false
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.cancelReasonState.collect { it ->
                if (it == DeliveryFlag.UNSUPPORTED) {
                    showSnackbar(this@QuickOrderDialogFragment, getString(R.string.quick_order_unsupported, "decoration")).show()
                }else if(it==DeliveryFlag.SUCCESS){
                    dismiss()
                    onDismissAction?.invoke()
                }else{
                    showSnackbar(this@QuickOrderDialogFragment, getString(R.string.quick_order_not_available)).show()
                }
            }
        }



        productAdapter.onPreparing = { product ->
            viewModel.prepare(product)
        }

        productAdapter.onItemClick = { item ->
            OrderProductDialogFragment().apply {
                // bundleOf throws IllegalArgumentException if the item's type can't be stored in a
                // Bundle.
                arguments = bundleOf("content" to item)
            }.show(childFragmentManager, "order_product_item")
        }

        productAdapter.onRemoveClick = { item ->
            showRemoveDialog(item)
        }

        // The menu is built when the menu button is clicked. Codes 100 and 200 map the clicked
        // index back to an action. For example, a group with a PREPARING product and no reprint
        // right gives [(100, "mark all")], and index 0 calls completeAll. With no entries, no menu
        // is shown.
        productAdapter.onGroupMoreClick = { view, group ->
            val hasPreparing = group.products.any { it.status == OrderProductStatus.PREPARING }
            val items = ArrayList<Pair<Int, String>>()
            if (hasPreparing) {
                items.add(Pair(100, getString(R.string.mark_all_as_completed)))
            }
            if (viewModel.canReprintTicket.value){
                items.add(Pair(200, getString(R.string.reprint_order_ticket)))
            }
            if (items.isNotEmpty()) {
                AlertDialog.Builder(requireContext())
                    .setItems(items.map { it.second }.toTypedArray()) { _, clickedOn ->
                        when (items[clickedOn].first) {
                            100 -> {
                                viewModel.completeAll(group)
                            }
                            200 -> {
                                viewModel.reprintTicket(group)
                            }
                        }
                    }.show()
            }
        }


        // Uses the debounced listener, so a quick double tap doesn't request the cancellation
        // twice.
        binding.cancelBtn.setOnSafeClick {
            viewModel.cancel()
        }

        binding.btnPositive.setOnClickListener {
            // The action depends on the subtitle's current value. "canceled" loads the order
            // history if payment can still be updated and otherwise rejects; "pending_refund"
            // force-completes; "refunded" rejects; any other value, including null, cancels.
            when (viewModel.orderSubtitle.value) {
                "canceled" -> {
                    if(viewModel.canUpdatePayment) {
                        viewModel.loadOrderHistory()
                    }else{
                        viewModel.handleStatusAction(OrderAction.Code.REJECTED)
                    }
                }
                "pending_refund" -> viewModel.handleStatusAction(OrderAction.Code.FORCE_COMPLETED)
                "refunded" -> viewModel.handleStatusAction(OrderAction.Code.REJECTED)
                else -> viewModel.handleStatusAction(OrderAction.Code.CANCEL)
            }
        }
        binding.phoneBtn.setOnClickListener(ClickListenerAction(this, 0))
        binding.whatsappBtn.setOnClickListener { viewModel.whatsapp() }
        // Goes through the same cancel call as the cancel button, so both buttons start the same
        // flow.
        binding.refundBtn.setOnClickListener { viewModel.cancel() }

        // Both the content area and the first card close the dialog the same way as the backdrop:
        // dismiss first, then the caller's callback.
        binding.contentLayout.setOnSafeClick {
            dismiss()
            onDismissAction?.invoke()
        }
        binding.cardView.setOnSafeClick {
            dismiss()
            onDismissAction?.invoke()
        }
    }

    /**
     * Maps an order action code to its result in the UI. ACCEPT, SHIP, READY and COMPLETE reload
     * the order. DELIVERY_STATUS and REQUEST_DELIVERY open the delivery screen. DELIVERY_STATUS
     * also records an analytics event, so that one code triggers two branches.
     */
    private class StatusActionHandler(
        private val fragment: QuickOrderDialogFragment,
        private val order: Order) : (OrderAction.Code) -> Unit {

        override fun invoke(action: OrderAction.Code) {
            if (action in listOf(OrderAction.Code.ACCEPT, OrderAction.Code.SHIP, OrderAction.Code.READY, OrderAction.Code.COMPLETE)) {
                fragment.viewModel.refresh()
            }
            if (action in listOf(OrderAction.Code.DELIVERY_STATUS, OrderAction.Code.REQUEST_DELIVERY)) {
                // Shown through this dialog's child fragment manager, so the delivery screen
                // belongs to this dialog and is removed with it.
                OrderDeliveryFragment.newInstance(order!!.id).show(fragment.childFragmentManager, "delivery")
            }

            if (action == OrderAction.Code.DELIVERY_STATUS) {
                Analytics.track(AnalyticsEvent.shopboxodelivery_delivery_status_pressed, emptyMap())
            }
        }
    }

    private fun showRemoveDialog(item: OrderProduct) {
        // Cancel passes a null listener, so it only closes the alert; the positive button hands
        // the item to ProductConfirmClickListener together with this fragment.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_remove_item_title)
            .setMessage(R.string.dialog_remove_order_product_item_msg)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.yes_remove_item, ProductConfirmClickListener(this, item))
            .show()
    }

    companion object

}
