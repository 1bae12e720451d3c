/*
 * Passes the order at a tapped row's current position to the adapter's onItemClick and swallows
 * any exception from the lookup.
 */
package payments.list

import android.view.View

class PaymentItemClickListener(
    private val holder: PaymentAdapter.PaymentViewHolder,
    private val owner: PaymentAdapter,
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
