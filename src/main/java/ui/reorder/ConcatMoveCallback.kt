package ui.reorder

import android.app.Activity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewUtils

class ConcatMoveCallback(
    private val activity: Activity,
    private val adapter: RecyclerView.Adapter<*>,
    private val concatAdapter: RecyclerView.Adapter<*>,
    private val onMove: (Int, Int) -> Unit
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Only rows of adapter get the superclass value; the other adapter's row (the add
        // button) gets 0.
        if (viewHolder.bindingAdapter !== adapter) {
            return 0
        }
        return super.getMovementFlags(recyclerView, viewHolder)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // A move onto another adapter's row (the add button) is refused.
        if (target.bindingAdapter !== adapter) return false
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        // Only adapter is notified, not concatAdapter, and the positions are
        // bindingAdapterPosition values.
        adapter.notifyItemMoved(fromPosition, toPosition)
        onMove(fromPosition, toPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // 2 is the drag action state
        if (actionState == 2) {
            viewHolder?.itemView?.scaleX = 1.1f
            viewHolder?.itemView?.scaleY = 1.1f
            ViewUtils.performHaptic(activity)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        //not swipe
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        super.clearView(recyclerView, viewHolder)
        // The 1.1 scale set in onSelectedChanged() is reset to 1 after the superclass call.
        viewHolder.itemView.scaleX = 1f
        viewHolder.itemView.scaleY = 1f
    }
}
