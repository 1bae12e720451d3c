/*
 * Lets the user reorder selected images by dragging rows up or down, with swipe turned off.
 * getMovementFlags allows dragging only on SelectedImageHolder rows. onMove refuses any move from
 * or to the last list position. An accepted move notifies the adapter and passes the from and to
 * positions to the onMove lambda, which is where the data must change. While a row is held it is
 * scaled up with haptic feedback, and clearView restores its size.
 */
package ui.reorder

import android.app.Activity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewUtils
import app.shop.SelectedImageAdapter

/**
 * The swipe-direction argument is 0, so only vertical dragging is enabled.
 */
class SelectedImageMoveCallback(
    private val activity: Activity,
    private val selectedImageAdapter: SelectedImageAdapter,
    private val onMove: (Int, Int) -> Unit
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Only SelectedImageHolder rows get the superclass value; any other holder type gets
        // 0.
        if (viewHolder is SelectedImageAdapter.SelectedImageHolder) {
            return super.getMovementFlags(recyclerView, viewHolder)
        } else {
            return 0
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // The list size comes from the RecyclerView's own adapter; the cast throws
        // ClassCastException if that adapter is of another type.
        val adapter = recyclerView.adapter as SelectedImageAdapter
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        // For example, with 5 items lastIndex is 4: a move from 1 to 4 returns false and changes
        // nothing, while a move from 1 to 3 goes ahead.
        if (fromPosition == adapter.currentList.lastIndex || toPosition == adapter.currentList.lastIndex) return false
        // The adapter is notified before the lambda runs, so the moved row is animated even though
        // the list data changes only in the lambda.
        selectedImageAdapter.notifyItemMoved(fromPosition, toPosition)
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
        // Not swipe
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
