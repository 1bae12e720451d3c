package ui.reorder

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import app.base.ViewUtils

class ItemMoveCallback(
    private val activity: Activity,
    private val adapter: RecyclerView.Adapter<*>,
    private val onMove: (Int, Int) -> Unit
) : n_2.g_2() {

    override fun e(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Both positions come from bindingAdapterPosition, so notifyItemMoved and onMove receive
        // the same from/to indices.
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        adapter.notifyItemMoved(fromPosition, toPosition)
        onMove(fromPosition, toPosition)
        return true
    }

    override fun f(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // 2 is the drag action state
        if (actionState == 2) {
            // The held item grows by 10% on each axis and haptic feedback fires; a() puts the
            // scale back to 1.
            viewHolder?.itemView?.scaleX = 1.1f
            viewHolder?.itemView?.scaleY = 1.1f
            ViewUtils.performHaptic(activity)
        }
    }

    override fun g(viewHolder: RecyclerView.ViewHolder) {
        // Not swipe
    }

    override fun a(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        super.a(recyclerView, viewHolder)
        // The superclass call runs first, then the 1.1 scale set in f() is reset to 1.
        viewHolder.itemView.scaleX = 1f
        viewHolder.itemView.scaleY = 1f
    }
}
