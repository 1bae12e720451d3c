package ui.reorder

import android.app.Activity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewUtils

class ItemMoveCallback(
    private val activity: Activity,
    private val adapter: RecyclerView.Adapter<*>,
    private val onMove: (Int, Int) -> Unit
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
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

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // 2 is the drag action state
        if (actionState == 2) {
            // The held item grows by 10% on each axis and haptic feedback fires; clearView() puts the
            // scale back to 1.
            viewHolder?.itemView?.scaleX = 1.1f
            viewHolder?.itemView?.scaleY = 1.1f
            ViewUtils.performHaptic(activity)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Not swipe
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        super.clearView(recyclerView, viewHolder)
        // The superclass call runs first, then the 1.1 scale set in onSelectedChanged() is reset to 1.
        viewHolder.itemView.scaleX = 1f
        viewHolder.itemView.scaleY = 1f
    }
}
