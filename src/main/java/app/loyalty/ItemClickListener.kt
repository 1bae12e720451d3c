/*
 * Handles a tap on a history row by peeking the adapter's item at the holder's position read at
 * tap time; unbound rows are ignored.
 */
package app.loyalty

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickListener(private val adapter: LoyaltyAdapter, private val holder: LoyaltyAdapter.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.peek(position)
    }

}
