/*
 * Lists using this manager stop scrolling vertically whenever the swipe menu layout reports
 * swiping as enabled, a flag read on every check.
 */
package com.garmevia.dralarix.core.view.swipeView

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class SSMLLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return !SimpleSwipeMenuLayout.isSwipeEnabled
    }
}
