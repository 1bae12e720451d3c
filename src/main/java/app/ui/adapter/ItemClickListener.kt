/*
 * Reads the product at the holder's current position and passes item entries to the adapter's
 * onProductClick.
 */
package app.ui.adapter

import android.view.View
import app.product.ProductListEntry

class ItemClickListener(
    private val holder: ProductListAdapter.ProductViewHolder,
    private val adapter: ProductListAdapter
): View.OnClickListener {

    override fun onClick(view: View?) {
        runCatching {
            // peek reads the entry without triggering a page load.
            val item = adapter.peek(holder.bindingAdapterPosition)
            when (item) {
                is ProductListEntry.Item -> {
                    adapter.onProductClick?.invoke(item)
                }
                else -> {}
            }
        }
    }
}
