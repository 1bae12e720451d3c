// Stands for androidx.recyclerview.widget.ItemTouchHelper under its shrunk name: n_2.g_2 is its
// Callback as a SimpleCallback that drags up and down and never swipes, with R8's short names
// handed on to the library's: e = onMove, f = onSelectedChanged, g = onSwiped, a = clearView,
// b = getMovementFlags.
package androidx.recyclerview.widget

class n_2 private constructor() {

    abstract class g_2 : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        abstract fun e(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean

        open fun f(viewHolder: RecyclerView.ViewHolder?, actionState: Int) = super.onSelectedChanged(viewHolder, actionState)

        abstract fun g(viewHolder: RecyclerView.ViewHolder)

        open fun a(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = super.clearView(recyclerView, viewHolder)

        open fun b(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = super.getMovementFlags(recyclerView, viewHolder)

        final override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = e(recyclerView, viewHolder, target)

        final override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) = f(viewHolder, actionState)

        final override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = g(viewHolder)

        final override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = a(recyclerView, viewHolder)

        final override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = b(recyclerView, viewHolder)
    }
}
