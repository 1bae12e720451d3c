/*
 * Draws the divider_margin drawable across the padded width, below each visible child except the
 * last, shifted down by that child's bottom margin.
 */
package app.core.parse

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmevia.dralarix.R

class MarginDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
        val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.divider_margin)
        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            // With 4 children i runs from 0 to 2. With 0 or 1 child the range is empty and nothing
            // is drawn.
            for (i in 0..parent.childCount - 2) {
                val child = parent.getChildAt(i)
                val topMargin =
                    (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
                // The line starts below the margin gap rather than at the child's edge, and it is
                // as tall as the drawable's intrinsic height.
                val top = child.bottom + topMargin
                // Nothing is drawn if the drawable could not be loaded.
                divider?.run {
                    setBounds(left, top, right, top + intrinsicHeight)
                    draw(canvas)
                }
            }
        }
}
