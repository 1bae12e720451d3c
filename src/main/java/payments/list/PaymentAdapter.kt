/*
 * Binds paged orders into payment rows. Each row shows the creation date, the amount formatted in
 * the currency fetched from Koin, the payment method, the order number and a status whose colour
 * depends on the payment status. PaymentItemClickListener handles clicks: it looks up the order at
 * the holder's current position and calls onItemClick. The diff callback matches rows by id and
 * redraws them when the orders are not equal.
 */
package payments.list

import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.formatPrice
import app.core.parse.colorFromRes
import app.core.parse.formatDate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.databinding.ItemSbpPaymentBinding
import org.koin.core.context.GlobalContext

class PaymentAdapter : PagingDataAdapter<Order, RecyclerView.ViewHolder>(PaymentDiffCallback()) {
    /**
     * The owner of the list sets this; while it is null, row clicks do nothing.
     */
    var onItemClick: ((Order) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PaymentViewHolder
        // A null item, which is a placeholder, leaves the recycled row's views as they were last
        // bound.
        val order = getItem(position) ?: return
        holder.binding.apply {
            date.text = String.format(
                holder.binding.root.context.getString(R.string.payment_on_date),
                order.createdDate.formatDate
            )
            // An amount string that doesn't parse as a Double, e.g. "12,50", gives an empty price
            // text instead of an exception.
            price.text = order.amount.toDoubleOrNull()
                ?.let { it.formatPrice(GlobalContext.get().get<Currency2>()) }
                .orEmpty()
            paymentMethod.text = order.paymentMethodDisplay.orEmpty()
            orderNumber.text = "#${order.orderId}"
            status.setText(order.paymentStatusDisplay)
            status.setColor(
                when (order.paymentStatus) {
                    "PAID" -> R.color.status_color_green
                    else -> R.color.status_color_gray
                }.colorFromRes(holder.binding.root.context)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaymentViewHolder(
            ItemSbpPaymentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        ).also {
            // The listener is created once per holder, not per bind, so it resolves the order from
            // the position at click time.
            it.itemView.setOnClickListener(PaymentItemClickListener(it, this))
        }
    }

    inner class PaymentViewHolder(val binding: ItemSbpPaymentBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PaymentDiffCallback : DiffUtil.ItemCallback<Order>() {
        override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
            return oldItem == newItem
        }
    }
}
