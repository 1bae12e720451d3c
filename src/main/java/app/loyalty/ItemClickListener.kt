package app.loyalty

import android.view.View

/**
 * The position is read at click time, so it follows the row after items shift.
 */
class ItemClickListener(private val adapter: LoyaltyAdapter, private val holder: LoyaltyAdapter.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.peek(holder.bindingAdapterPosition)
    }

}
