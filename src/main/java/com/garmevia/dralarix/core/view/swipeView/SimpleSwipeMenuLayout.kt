package com.garmevia.dralarix.core.view.swipeView

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.swipe.SwipeGestureListener

/** A row whose content can be swiped aside to show its menu. */
class SimpleSwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Told whether the row is swiped open (true) or back in place (false). */
    fun interface OnSwipeListener {
        fun onSwipe(swiped: Boolean)
    }

    /** True while this row's content is being dragged (JVM names apart from the static flag). */
    @get:JvmName("isRowSwiping")
    @set:JvmName("setRowSwiping")
    var isSwiping = false

    /** Direction of the last swipe: 0 none, negative left, positive right. */
    var swipeDirection = 0

    /** How far the content is moved aside, in pixels. */
    var swipeOffset = 0f

    /** Runs on a tap on the row's content (not on its menu). */
    var onContentClick: (() -> Unit)? = null

    private var onSwipeListener: OnSwipeListener? = null

    /** Turns the row's touches into its tap (the row's click) and its long press ([onContentClick]). */
    private val gestureDetector = GestureDetector(context, SwipeGestureListener(this, context))

    /** An enabled row's touches go to its gestures alone; a disabled row keeps the plain view's handling. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return super.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    /** True while the menu is shown, that is while the content is moved aside. */
    val isMenuOpen: Boolean
        get() = swipeOffset != 0f

    fun setOnSwipeListener(listener: OnSwipeListener?) {
        onSwipeListener = listener
    }

    /** Forgets the drag in progress. */
    fun resetState() {
        isSwiping = false
        swipeDirection = 0
    }

    /** Moves the content back over the menu and tells the listener. */
    fun closeMenu() {
        swipeOffset = 0f
        getChildAt(0)?.translationX = 0f
        onSwipeListener?.onSwipe(false)
    }

    companion object {
        /** True while a row is being swiped; the list then stops scrolling vertically. */
        @JvmStatic
        var isSwipeEnabled = false

        /** True once the current drag has gone far enough to count as a swipe. */
        @JvmStatic
        var isSwiping = false
    }
}
