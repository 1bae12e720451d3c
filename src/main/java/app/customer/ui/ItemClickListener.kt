/*
 * Sends a row click to the adapter's onItemClick, using the holder's current
 * bindingAdapterPosition. A null item does nothing, and runCatching swallows any exception.
 */
package app.customer.ui

import android.view.View

class ItemClickListener(
    private val holder: CustomerAdapter.CustomerViewHolder,
    private val adapter: CustomerAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        runCatching {
            val position = holder.bindingAdapterPosition
            adapter.peek(position)?.let { item ->
                adapter.onItemClick?.invoke(item)
            }
        }
    }
}
