/*
 * Adds item decorations to a RecyclerView that uses a linear layout manager, grids included; with
 * any other manager, or a missing drawable, nothing is added.
 */
package app.core.parse

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewDecorations {

    fun RecyclerView.addDividers(dividerRes: Int) {
        val datamanClass = layoutManager as? LinearLayoutManager ?: return
        val orientation = datamanClass.orientation
        val drawable = ContextCompat.getDrawable(context, dividerRes) ?: return

        val divider = GridSpacingDecoration(context, orientation).apply { setDrawable(drawable) }
        addItemDecoration(divider)

        if (datamanClass !is GridLayoutManager) return
        // Picks the other axis: orientation 0 gives 1 and 1 gives 0, so grids get dividers both
        // ways.
        val horizontalItem = if ((orientation + 1) % 2 == 0) 0 else 1
        addItemDecoration(GridSpacingDecoration(context, horizontalItem).apply {
            setDrawable(drawable)
        })
    }

    fun RecyclerView.addSpacing() {
        // Grid managers pass this check too.
        layoutManager as? LinearLayoutManager ?: return
        addItemDecoration(MarginDividerDecoration(context))
    }
}
