package com.garmevia.dralarix.core.view.swipeView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A row whose content can be swiped aside to show its menu. */
class SimpleSwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        /** True while a row is being swiped; the list then stops scrolling vertically. */
        @JvmStatic
        var isSwipeEnabled = false

        /** True once the current drag has gone far enough to count as a swipe. */
        @JvmStatic
        var isSwiping = false
    }
}
