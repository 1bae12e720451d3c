/*
 * Binds paged SbpPayout items into the same row layout as payments. Each row shows the title text,
 * the amount after fee in the app currency, the bank name with a masked account number, an order
 * count and a colour-coded status. WithdrawalItemClickListener resolves clicks at tap time, and
 * the diff callback matches rows by id and compares whole payouts to detect content changes.
 */
package payments.list

import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.formatPrice
import app.core.parse.colorFromRes
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.PayoutStatus
import com.garmevia.dralarix.data.model.SbpPayout
import com.garmevia.dralarix.data.model.titleText
import com.garmevia.dralarix.databinding.ItemSbpPaymentBinding
import org.koin.core.context.GlobalContext

class WithdrawalAdapter : PagingDataAdapter<SbpPayout, RecyclerView.ViewHolder>(WithdrawalDiffCallback()) {
    var onItemClick: ((SbpPayout) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as WithdrawalViewHolder
        // A null placeholder item leaves the recycled row unchanged.
        val withdrawal = getItem(position) ?: return
        holder.binding.apply {
            date.text = withdrawal.titleText()
            // amountAfterFee is formatted directly, without the string parsing step used for
            // payment rows.
            price.text = withdrawal.amountAfterFee
                .formatPrice(GlobalContext.get().get<Currency2>())
            val number = withdrawal.bankDetails.bankAccountNumber
            // Bank name, then " **", then the last four digits of the account. A shorter number
            // makes substring throw, and the full account number is shown instead.
            paymentMethod.text = withdrawal.bankDetails.disbursementBank?.bankName.orEmpty() + " **" +
                    runCatching { number.substring(number.length - 4) }
                        .getOrDefault(number)

            // The count both selects the plural form and fills its placeholder, e.g. a payout with
            // 3 orders uses the quantity form for 3 with 3 inserted.
            orderNumber.text = withdrawal.orders.size.let {
                String.format(root.context.resources.getQuantityString(R.plurals.orders, it), it)
            }

            status.setText(withdrawal.statusDisplay)

            status.setColor(
                when (withdrawal.payoutStatus) {
                    PayoutStatus.PAID -> R.color.status_color_green
                    PayoutStatus.UPCOMING, PayoutStatus.PROCESSING -> R.color.status_color_blue
                    PayoutStatus.PENDING -> R.color.status_color_yellow
                    PayoutStatus.FAILED -> R.color.status_color_red
                    PayoutStatus.ON_HOLD -> R.color.status_color_orange
                    PayoutStatus.UNKNOWN -> R.color.status_color_gray
                }.colorFromRes(root.context)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WithdrawalViewHolder(
            ItemSbpPaymentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        ).also {
            // The listener is attached once per created holder and reads the position only when
            // the row is tapped.
            it.itemView.setOnClickListener(WithdrawalItemClickListener(it, this))
        }
    }

    inner class WithdrawalViewHolder(val binding: ItemSbpPaymentBinding) :
        RecyclerView.ViewHolder(binding.root)

    class WithdrawalDiffCallback : DiffUtil.ItemCallback<SbpPayout>() {
        override fun areItemsTheSame(oldItem: SbpPayout, newItem: SbpPayout): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SbpPayout, newItem: SbpPayout): Boolean {
            return oldItem == newItem
        }
    }
}
