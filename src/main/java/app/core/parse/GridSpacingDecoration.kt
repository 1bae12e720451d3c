/*
 * Keeps the platform divider behaviour, passing spacing as its orientation. When spacing is 0, the
 * horizontal orientation, it clears the offset of each item that ends a row.
 */
package app.core.parse

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    context: Context,
    val spacing: Int
) : DividerItemDecoration(
    context, spacing
) {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (spacing != 0) return
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val adapterPosition = parent.getChildAdapterPosition(view)
        // -1 means the view has no adapter position, for example while it is being removed. With
        // spanCount 3, positions 2, 5 and 8 are cleared.
        if(adapterPosition == -1) return
        // no offset after the last item of each grid row
        if ((adapterPosition + 1) % layoutManager.spanCount == 0) outRect.setEmpty()
    }
}
