/*
 * Tests MarginDividerDecoration and the addDividers extension on RecyclerViews measured and laid
 * out by hand, with the plain Application instead of the app's own. list builds a
 * LinearLayoutManager list of fixed-height rows so divider positions can be computed exactly.
 * onDrawOver is called directly and the bounds it last set on the divider are checked; a separate
 * test counts the decorations addDividers adds for each layout manager.
 */
package app.core.parse

import android.app.Application
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.core.parse.RecyclerViewDecorations.addDividers
import com.garmevia.dralarix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DividerDecorationTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Rows 50 px high with an 8 px bottom margin, laid out in a 300 x 1000 list with 10 px side padding. */
    private fun list(rows: Int) = RecyclerView(context).apply {
        // Each row takes 58 px: row 0 spans 0 to 50, row 1 spans 58 to 108, row 2 spans 116 to
        // 166.
        layoutManager = LinearLayoutManager(context)
        setPadding(10, 0, 10, 0)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50)
                        .apply { bottomMargin = 8 }
                }) {}
        }
        // Exact measure and layout lay out the children without a window.
        measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 300, 1000)
    }

    @Test
    fun `divider is drawn below the margin of each row but the last`() {
        val rows = list(3)
        val decoration = MarginDividerDecoration(context)
        // Bounds are set on the divider while drawing, so calling onDrawOver directly is enough to
        // inspect them.
        decoration.onDrawOver(Canvas(), rows, RecyclerView.State())

        // The last divider drawn is the second row's: bottom 108 plus its 8 px margin.
        val bounds = decoration.divider!!.bounds
        assertEquals(116, bounds.top)
        assertEquals(116 + decoration.divider!!.intrinsicHeight, bounds.bottom)
        // Left and right follow the 10 px padding: 10 and 300 - 10 = 290.
        assertEquals(10, bounds.left)
        assertEquals(290, bounds.right)
    }

    @Test
    fun `a single row gets no divider`() {
        val decoration = MarginDividerDecoration(context)
        decoration.onDrawOver(Canvas(), list(1), RecyclerView.State())

        // With one row no divider is placed, so its bounds stay the empty default rectangle.
        assertEquals(0, decoration.divider!!.bounds.height())
    }

    @Test
    fun `grids get dividers on both axes, lists on one, other layouts none`() {
        // Each count starts from a fresh RecyclerView, so only the decorations added by
        // addDividers are counted.
        fun count(manager: RecyclerView.LayoutManager) = RecyclerView(context).run {
            layoutManager = manager
            addDividers(R.drawable.divider_margin)
            itemDecorationCount
        }
        assertEquals(1, count(LinearLayoutManager(context)))
        assertEquals(2, count(GridLayoutManager(context, 3)))
        // A staggered grid gets no divider at all.
        assertEquals(0, count(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)))
    }
}
