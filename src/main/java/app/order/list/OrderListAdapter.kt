/*
 * Shows a paged list of three row kinds: order items, section titles and a header carrying the
 * printer-connect notice. getItemViewType maps each row to a view type, onCreateViewHolder
 * inflates the matching holder and onBindViewHolder fills it from the row. The screen assigns the
 * nullable callback properties, and click handlers read them when the click happens. updateOrder
 * patches one visible order row in place without a new paging submission.
 */
package app.order.list

import androidx.paging.PagingDataAdapter
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import extensions.setOnClick
import app.core.parse.ColorResolver
import app.order.OrderAction
import app.order.buildOrderAction
import app.order.model.OrderRow
import app.order.model.update
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.StaffAssistance
import com.garmevia.dralarix.databinding.ItemOrderBinding
import com.garmevia.dralarix.databinding.ItemOrderHeaderBinding
import com.garmevia.dralarix.databinding.ItemOrderSectionBinding
import com.bumptech.glide.Glide

class OrderListAdapter : PagingDataAdapter<OrderRow, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<OrderRow>() {
        /**
         * Order rows count as the same row when their ids match, so an order whose fields changed
         * is redrawn in place rather than removed and re-added. Headers and sections have no id
         * and match only when fully equal.
         */
        override fun areItemsTheSame(oldItem: OrderRow, newItem: OrderRow): Boolean =
            if (oldItem is OrderRow.Item && newItem is OrderRow.Item) {
                oldItem.id == newItem.id
            } else oldItem == newItem

        override fun areContentsTheSame(oldItem: OrderRow, newItem: OrderRow): Boolean =
            oldItem == newItem
    }
) {
    // Callbacks set by the screen; each stays null until assigned, and a null callback makes the
    // matching click do nothing.
    var onItemClick: ((OrderRow.Item) -> Unit)? = null
    var onItemLongClick: ((OrderRow.Item) -> Unit)? = null

    var onItemAction: ((OrderRow.Item, OrderAction) -> Unit)? = null

    var onNoticeClose: (() -> Unit)? = null
    var onNoticeAction: (() -> Unit)? = null

    /** Whether the list offers the connect-printer notice and auto-archiving; set by the screen. */
    private var showEnableReceipts = false
    private var showEnableArchiving = false

    fun setShowEnableReceipts(show: Boolean) {
        showEnableReceipts = show
    }

    fun setShowEnableArchiving(show: Boolean) {
        showEnableArchiving = show
    }

    // Mutates the matching shown row in place with the new order's values, then asks for that
    // position to be rebound.
    fun updateOrder(order: OrderRow.Item) {
        runCatching {
            // Items currently shown by the adapter
            val items = snapshot().items
            // If no row has this id, index is -1 and the lookup below throws; runCatching swallows
            // it, so the call then does nothing.
            val index = items.indexOfFirst { item -> item is OrderRow.Item && item.id == order.id }
            val oldItem = items[index]
            if (oldItem is OrderRow.Item) {
                oldItem.update(order)
            }
            notifyItemChanged(index)
        }
    }

    // These numbers must match the cases in onCreateViewHolder: 1 is an order, 2 the header, and 0
    // anything else, which is the section row.
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is OrderRow.Item -> 1
            is OrderRow.Header -> 2
            else -> 0
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null row leaves the holder untouched. A holder of the wrong type is skipped by the
        // safe casts below.
        when (val item = getItem(position) ?: return) {
            is OrderRow.Item -> (holder as? OrderItemHolder)?.run {
                binding.tvOrderId.text = item.orderTitle
                val itemContext = binding.rootLayout.context
                binding.tvShippingLine.run {
                    // With no staff request the pill shows the shipping line in the primary
                    // colour; otherwise it shows the first request in orange.
                    if (item.orderListItem.staffAssistance.isEmpty()) {
                        text = item.orderListItem.getShippingLineTitle()
                        setTextColor(ColorResolver.resolveColor(R.color.colorPrimary, itemContext))
                        setBackgroundResource(R.drawable.bg_order_shipping_line)
                    } else {
                        val first = item.orderListItem.staffAssistance.first()
                        // Only bill and call-staff requests map to a text; any other action leaves
                        // the pill empty.
                        text = when (first.action) {
                            StaffAssistance.AssistanceAction.ASK_BILL.value -> itemContext.getString(R.string.item_bill_request_text)
                            StaffAssistance.AssistanceAction.CALL_STAFF.value -> itemContext.getString(R.string.item_call_staff_text)
                            else -> ""
                        }
                        setTextColor(ColorResolver.resolveColor(R.color.orange, itemContext))
                        setBackgroundResource(R.drawable.bg_order_staff_assistance)
                    }
                }
                binding.tvPriceAndDate.text = item.priceAndDate
                // Every branch sets text, tint and visibility because holders are reused. A holder
                // that showed a red "+3" must lose both when rebound to an order with no new
                // items.
                binding.tvProductCount.run {
                    if (item.orderListItem.newlyAddedContents > 0) {
                        text = "+${item.orderListItem.newlyAddedContents}"
                        backgroundTintList = ColorStateList.valueOf(ColorResolver.resolveColor(R.color.red, context))
                        visibility = View.VISIBLE
                    } else {
                        text = item.orderListItem.contents.size.toString()
                        backgroundTintList = defaultCountTint
                        // With one or two products the images already show them, so the count
                        // appears only from three products up. For example, 3 products show "3"
                        // and 2 products show no count.
                        visibility = if (item.orderListItem.contents.size > 2) View.VISIBLE else View.GONE
                    }
                }
                // The second image shows only when a second product exists.
                binding.productImage2.run {
                    visibility = if (item.orderListItem.contents.size > 1) View.VISIBLE else View.GONE
                }
                item.orderListItem.contents.firstOrNull()?.let {
                    Glide.with(binding.productImage1)
                        .load(it.productImageUrl)
                        .placeholder(R.drawable.product_placeholder)
                        .into(binding.productImage1)
                }
                item.orderListItem.contents.getOrNull(1)?.let {
                    Glide.with(binding.productImage2)
                        .load(it.productImageUrl)
                        .placeholder(R.drawable.product_placeholder)
                        .into(binding.productImage2)
                }
                binding.fulfillmentStatus.run {
                    setText(item.orderListItem.fulfillmentStatusDisplay)
                    // The colour comes from the raw status code and the label from its display
                    // text; unknown codes fall back to grey.
                    setColor(
                        ColorResolver.resolveColor(
                            when (item.orderListItem.fulfillmentStatus) {
                                "SHIPPED" -> R.color.status_color_orange
                                "PREPARING" -> R.color.status_color_orange
                                "PENDING" -> R.color.status_color_blue
                                "ACCEPTED" -> R.color.status_color_green
                                "PENDING_PICKUP" -> R.color.status_color_yellow
                                else -> R.color.status_color_gray
                            },
                            holder.itemView.context
                        )
                    )
                }
                binding.paymentStatus.run {
                    setText(item.orderListItem.paymentStatusDisplay)
                    setColor(
                        ColorResolver.resolveColor(
                            when (item.orderListItem.paymentStatus) {
                                "PENDING_PAYMENT" -> R.color.status_color_blue
                                else -> R.color.status_color_gray
                            },
                            holder.itemView.context
                        )
                    )
                }
                val action = item.orderListItem.buildOrderAction()
                binding.btnPositive.run {
                    // With no action the button is hidden. When an action exists, the assignment
                    // inside action?.let below replaces this one.
                    visibility = if (action != null && action.code != OrderAction.Code.RECEIPT) View.VISIBLE else View.GONE
                    // Demo orders get fixed tags on the button and root; other orders get an empty
                    // tag, so a reused holder drops an earlier demo tag.
                    tag = if (item.orderListItem.isDemoOrder == true) {
                        "demo_order_button"
                    } else ""
                }
                binding.rootLayout.run {
                    tag = if (item.orderListItem.isDemoOrder == true) {
                        "demo_order_root"
                    } else ""
                }
                action?.let {
                    binding.btnPositive.run {
                        setText(it.buttonText)
                        // The handler captures this row and action, so each bind replaces the
                        // handler left from the holder's previous row.
                        setOnClick {
                            onItemAction?.invoke(item, action)
                        }
                        // Final rule when an action exists: the button shows only if the action is
                        // enabled and onItemAction is set at bind time.
                        visibility = if (action.enabled && onItemAction != null) View.VISIBLE else View.GONE
                    }
                }
            }
            is OrderRow.Section -> (holder as? OrderSectionHolder)?.run {
                binding.section.setText(item.title)
                binding.divider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
            }
            is OrderRow.Header -> (holder as? OrderHeaderHolder)?.run {
                binding.nvConnectPrinter.run {
                    visibility = if (item.showPrinterConnectNotice) View.VISIBLE else View.GONE
                    setButtonClick {
                        onNoticeAction?.invoke()
                    }
                    // Closing calls onNoticeClose and hides the notice at once; the next bind sets
                    // visibility from showPrinterConnectNotice again.
                    setOnCloseClick {
                        onNoticeClose?.invoke()
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                OrderItemHolder(ItemOrderBinding.bind(inflater.inflate(R.layout.item_order, parent, false))).apply {
                    // Listeners are attached once per holder and look up the row at click time
                    // through bindingAdapterPosition, so they follow rebinding. Any exception from
                    // that lookup is swallowed by runCatching, and the click is then ignored.
                    itemView.setOnClickListener {
                        runCatching {
                            val item = getItem(bindingAdapterPosition)
                            if (item is OrderRow.Item) {
                                onItemClick?.invoke(item)
                            }
                        }
                    }
                    itemView.setOnLongClickListener {
                        runCatching {
                            val item = getItem(bindingAdapterPosition)
                            if (item is OrderRow.Item) {
                                onItemLongClick?.invoke(item)
                            }
                        }
                        // Returning true consumes the long press, so it does not also fire a
                        // normal click.
                        true
                    }
                }
            }
            2 -> {
                OrderHeaderHolder(ItemOrderHeaderBinding.bind(inflater.inflate(R.layout.item_order_header, parent, false)))
            }
            else -> {
                OrderSectionHolder(ItemOrderSectionBinding.inflate(inflater, parent))
            }
        }
    }

    class OrderSectionHolder(val binding: ItemOrderSectionBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    inner class OrderItemHolder(val binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * Read once when the holder is created, before any bind changes the tint, so the count can
         * get its layout tint back after showing a red "+N".
         */
        val defaultCountTint: ColorStateList? = binding.tvProductCount.backgroundTintList
    }

    inner class OrderHeaderHolder(val binding: ItemOrderHeaderBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
