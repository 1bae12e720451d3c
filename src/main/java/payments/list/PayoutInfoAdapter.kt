/*
 * Shows one payout summary card built from the mutable fields: bank name, logo URL, payout title,
 * status text and the empty-view flag. Setting these fields starts no update by itself, so the
 * owner must ask the adapter to rebind after changing them. Taps on the bank and payouts-info
 * views call the matching callbacks.
 */
package payments.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import extensions.setOnClick as onClick
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DralarixPayPayoutInfoBinding
import com.bumptech.glide.Glide

@SuppressLint("NotifyDataSetChanged")
class PayoutInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var showEmptyView = true
    var bankName: String = ""
    var logoUrl: String = ""
    var payoutTitle: String = ""
    var statusText: String = ""

    var onBankClick: (() -> Unit)? = null
    var onPayoutsInfoClick: (() -> Unit)? = null

    /**
     * There is always exactly one row, even when showEmptyView is true; the flag only toggles the
     * empty view inside that row.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as PayoutInfoViewHolder) {
            with(binding) {
                emptyView.visibility = if (showEmptyView) View.VISIBLE else View.GONE
                title.text = bankName
                Glide.with(icon).load(logoUrl).into(icon)
                totalPaid.text = payoutTitle
                upcoming.text = statusText

                // Click handlers are set again on every bind and invoke the callbacks at click
                // time, so a callback replaced later still takes effect.
                payoutsInfo.onClick { onPayoutsInfoClick?.invoke() }
                bank.onClick { onBankClick?.invoke() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DralarixPayPayoutInfoBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.dralarix_pay_payout_info,
                parent,
                false
            )
        )
        return PayoutInfoViewHolder(binding)
    }

    inner class PayoutInfoViewHolder(
        val binding: DralarixPayPayoutInfoBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
