/*
 * Passes the payout at a tapped row's current position to the adapter's onItemClick and swallows
 * any exception from the lookup.
 */
package payments.list

import android.view.View

class WithdrawalItemClickListener(
    private val holder: WithdrawalAdapter.WithdrawalViewHolder,
    private val owner: WithdrawalAdapter,
) : View.OnClickListener {
    override fun onClick(view: View) {
        runCatching {
            val order = owner.peek(holder.bindingAdapterPosition)
            if (order != null) {
                owner.onItemClick?.invoke(order)
            }
        }
    }
}
