/*
 * Turns raw touches into a sliding menu, keeping all drag state in the layout's own fields and
 * first passing each event to its gesture detector. DOWN records the start x, MOVE maps horizontal
 * travel to an offset within [0, menuWidth], and UP or CANCEL snaps the menu fully open or shut
 * and notifies swipeListener.
 */
package app.swipe

import android.view.MotionEvent
import android.view.View
import com.garmevia.dralarix.core.view.swipeView.SimpleSwipeMenuLayout

class SwipeTouchListener(
    private val layout: SimpleSwipeMenuLayout
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Process event on gesture detector
        layout.gestureDetector.onTouchEvent(event)

        // Process manual events
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                layout.downX = event.x
            }

            MotionEvent.ACTION_MOVE -> {
                val currentX = event.x

                // Clamp the menu offset to the range [0, menu width]
                val newOffset =
                    if (layout.isMenuOpen) {
                        // Example with menuWidth 200, open, not reversed, and a down at x 300: a
                        // finger at 350 gives dragDistance 50 and offset 150, while dragging left
                        // keeps the offset at 200.
                        val delta = if (layout.isReversed) {
                            layout.downX - currentX
                        } else {
                            currentX - layout.downX
                        }
                        layout.dragDistance = delta

                        if (layout.dragDistance < 0) {
                            layout.menuWidth
                        } else if (layout.dragDistance > layout.menuWidth) {
                            0
                        } else {
                            (layout.menuWidth - layout.dragDistance).toInt()
                        }
                    } else {
                        // Closed, not reversed, down at 300: a finger at 180 gives dragDistance
                        // 120 and offset 120, so a leftward drag opens the menu.
                        val delta = if (layout.isReversed) {
                            currentX - layout.downX
                        } else {
                            layout.downX - currentX
                        }
                        layout.dragDistance = delta

                        if (layout.dragDistance < 0) {
                            0
                        } else if (layout.dragDistance > layout.menuWidth) {
                            layout.menuWidth
                        } else {
                            layout.dragDistance.toInt()
                        }
                    }

                // Only treat the gesture as a swipe once it passes 10px
                SimpleSwipeMenuLayout.isSwiping = layout.dragDistance > 10
                // isSwiping is set on SimpleSwipeMenuLayout itself, not on this layout; menuOffset
                // is kept even for drags of 10px or less, where the view is not moved.
                layout.menuOffset = newOffset

                if (SimpleSwipeMenuLayout.isSwiping) {
                    layout.updateMenuOffset()
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // With openThreshold 100, an offset of 120 snaps open to menuWidth, while an
                // offset of exactly 100 closes the menu.
                if (layout.menuOffset > layout.openThreshold) {
                    layout.isMenuOpen = true
                    layout.menuOffset = layout.menuWidth
                    layout.updateMenuOffset()
                    layout.dragDistance = 0f
                    layout.onSwipeFinished()
                } else {
                    layout.isMenuOpen = false
                    layout.menuOffset = 0
                    layout.updateMenuOffset()
                    layout.dragDistance = 0f
                    layout.onSwipeFinished()
                }
                layout.swipeListener?.onSwipeStateChanged(layout.isMenuOpen)
            }
        }
        // Returning true consumes every event, so the view's own touch handling never receives
        // any.
        return true
    }
}
