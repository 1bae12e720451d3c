/*
 * Turns raw touch events into one-finger pans and flings for a ZoomController. It also owns a
 * ScaleGestureDetector whose pinch callbacks go through ScaleListener. onTouchEvent switches on
 * the masked action. A down starts a VelocityTracker and records the start point. Moves translate
 * the controller's matrix once touch slop is crossed. An up that ends a drag may start a fling.
 * The active pointer id survives secondary pointer-ups, and its index is recomputed at the end of
 * every event, so coordinate reads during an event use the index left by the previous one.
 */
package app.ui.zoom;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class TransformGestureHandler {
  /**
   * Id of the pointer that drives panning; -1 between gestures.
   */
  public int activePointerId;
  /**
   * Set at the end of each onTouchEvent call; it is -1 when findPointerIndex finds no matching
   * pointer.
   */
  public int activePointerIndex;
  /**
   * Reset only on down. It becomes true once movement reaches touchSlop and then stays true for
   * the rest of the gesture.
   */
  public boolean isDragging;
  public float lastX;
  public float lastY;
  public final float minFlingVelocity;
  public final ScaleGestureDetector scaleDetector;
  public final float touchSlop;
  /**
   * Obtained on down and recycled on up or cancel, so it is null between gestures.
   */
  public VelocityTracker velocityTracker;

  public final OnTransformListener listener;

  public TransformGestureHandler(Context context, ZoomController.GestureListener listener) {
    super();
    this.activePointerId = -1;
    // Both thresholds are already scaled for screen density, and the fling minimum is in pixels
    // per second.
    ViewConfiguration configuration = ViewConfiguration.get(context);
    this.minFlingVelocity = (float) configuration.getScaledMinimumFlingVelocity();
    this.touchSlop = (float) configuration.getScaledTouchSlop();
    this.listener = listener;
    // ScaleListener keeps a reference back to this handler and reads its listener field on each
    // scale callback.
    ScaleListener scaleListener = new ScaleListener(this);
    this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
  }

  public final void onTouchEvent(MotionEvent event) {
    // Masking keeps only the action code. The platform values are 0 down, 1 up, 2 move, 3 cancel
    // and 6 secondary pointer up.
    int action = event.getAction() & 255;
    switch (action) {
      case 0: {
        this.activePointerId = event.getPointerId(0);
        this.velocityTracker = VelocityTracker.obtain();
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
          tracker.addMovement(event);
        }

        // activePointerIndex still holds the value from the previous event here, so the read may
        // fall back to the first pointer.
        this.lastX = this.getActiveX(event);
        this.lastY = this.getActiveY(event);
        this.isDragging = false;
        break;
      }
      // A fling is considered only when the gesture became a drag.
      case 1: {
        this.activePointerId = -1;
        if (this.isDragging && this.velocityTracker != null) {
          this.lastX = this.getActiveX(event);
          this.lastY = this.getActiveY(event);
          this.velocityTracker.addMovement(event);
          // Units of 1000 give pixels per second, matching minFlingVelocity.
          this.velocityTracker.computeCurrentVelocity(1000);
          float vX = this.velocityTracker.getXVelocity();
          float vY = this.velocityTracker.getYVelocity();

          // The faster axis decides: vX = 300 and vY = -900 give 900, which starts a fling
          // whenever minFlingVelocity is 900 or less.
          if (Math.max(Math.abs(vX), Math.abs(vY)) >= this.minFlingVelocity) {
            ZoomController controller = ((ZoomController.GestureListener) this.listener).controller;
            // Each qualifying up replaces the controller's previous FlingRunnable.
            ZoomController.FlingRunnable flingRunnable = controller.new FlingRunnable(controller.view.getContext());
            controller.flingRunnable = flingRunnable;
            View view = controller.view;
            int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
            // Velocities are negated because the scroller tracks the scroll offset, which grows as
            // the finger moves the other way.
            int velocityX = (int) -vX;
            int velocityY = (int) -vY;
            RectF rect = controller.getDisplayRect();
            if (rect != null) {
              // Content narrower than the view has no horizontal fling range
              int startX = Math.round(-rect.left);
              int maxX;
              int minX;
              // Example: content 2000 wide in a view 1000 wide with rect.left = -300 gives startX
              // 300, minX 0 and maxX 1000.
              if (viewWidth < rect.width()) {
                maxX = Math.round(rect.width() - viewWidth);
                minX = 0;
              } else {
                // Min and max both equal the start, which pins the scroller on this axis.
                maxX = startX;
                minX = maxX;
              }

              int startY = Math.round(-rect.top);
              int maxY;
              int minY;
              if (viewHeight < rect.height()) {
                maxY = Math.round(rect.height() - viewHeight);
                minY = 0;
              } else {
                maxY = startY;
                minY = maxY;
              }

              flingRunnable.currentX = startX;
              flingRunnable.currentY = startY;
              // The scroller is started only when at least one start value differs from its
              // maximum.
              if (startX != maxX || startY != maxY) {
                flingRunnable.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
              }
            }

            // Posted whether or not a fling was configured above.
            view.post(controller.flingRunnable);
          }
        }

        // The tracker is released on every up, including ups that did not fling.
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
          tracker.recycle();
          this.velocityTracker = null;
        }
        break;
      }
      // Until slop is crossed, lastX and lastY stay at the down point, so the distance accumulates
      // from there. Deltas of 3 and 4 give 5, which stays below a touchSlop of 8.
      case 2: {
        float x = this.getActiveX(event);
        float y = this.getActiveY(event);
        float deltaX = x - this.lastX;
        float deltaY = y - this.lastY;
        if (!this.isDragging) {
          this.isDragging = Math.sqrt(deltaY * deltaY + deltaX * deltaX) >= this.touchSlop;
        }

        if (this.isDragging) {
          ZoomController controller = ((ZoomController.GestureListener) this.listener).controller;
          // No pan happens during a pinch, but lastX and lastY still advance below, so the next
          // pan step starts from the current finger position.
          if (!controller.gestureHandler.scaleDetector.isInProgress()) {
            controller.transformMatrix.postTranslate(deltaX, deltaY);
            controller.applyMatrix();
            ViewParent parent = controller.view.getParent();
            // When the parent may intercept, it is released only on the edge conditions below; if
            // none hold, no request is made and the earlier setting stands. Otherwise the parent
            // is told not to intercept.
            if (controller.allowParentIntercept
                && !controller.gestureHandler.scaleDetector.isInProgress()
                && !controller.blockParentIntercept) {
              // Hand the gesture back to the parent when dragging past an edge the content already touches
              int horizontalEdge = controller.horizontalEdge;
              int verticalEdge = controller.verticalEdge;
              if (horizontalEdge == 2
                  || (horizontalEdge == 0 && deltaX >= 1.0F)
                  || (horizontalEdge == 1 && deltaX <= -1.0F)
                  || (verticalEdge == 0 && deltaY >= 1.0F)
                  || (verticalEdge == 1 && deltaY <= -1.0F)) {
                if (parent != null) {
                  parent.requestDisallowInterceptTouchEvent(false);
                }
              }
            } else if (parent != null) {
              parent.requestDisallowInterceptTouchEvent(true);
            }
          }

          this.lastX = x;
          this.lastY = y;
          // Only moves that count as dragging feed the velocity tracker.
          VelocityTracker tracker = this.velocityTracker;
          if (tracker != null) {
            tracker.addMovement(event);
          }
        }
        break;
      }
      case 3: {
        // Cancel clears state the same way up does, but never flings.
        this.activePointerId = -1;
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
          tracker.recycle();
          this.velocityTracker = null;
        }
        break;
      }
      case 6: {
        // Bits 8 to 15 of the action hold the index of the pointer going up.
        int pointerIndex = (event.getAction() & '\uff00') >> 8;
        if (event.getPointerId(pointerIndex) == this.activePointerId) {
          int newIndex;
          // If the lifted pointer was the active one, a remaining pointer takes over: index 1 when
          // index 0 left, otherwise index 0. lastX and lastY jump to that pointer so the next move
          // produces no sudden delta.
          if (pointerIndex == 0) {
            newIndex = 1;
          } else {
            newIndex = 0;
          }

          this.activePointerId = event.getPointerId(newIndex);
          this.lastX = event.getX(newIndex);
          this.lastY = event.getY(newIndex);
        }
        break;
      }
    }

    // With no active pointer, id 0 is looked up instead.
    int nextId = this.activePointerId;
    if (nextId == -1) {
      nextId = 0;
    }

    this.activePointerIndex = event.findPointerIndex(nextId);
  }

  /**
   * Any exception from the indexed read falls back to the first pointer's x.
   */
  private final float getActiveX(MotionEvent event) {
    fallback:
    {
      float x;
      try {
        x = event.getX(this.activePointerIndex);
      } catch (Exception e) {
        break fallback;
      }

      return x;
    }

    return event.getX();
  }

  /**
   * Same fallback as getActiveX, applied to the y coordinate.
   */
  private final float getActiveY(MotionEvent event) {
    fallback:
    {
      float y;
      try {
        y = event.getY(this.activePointerIndex);
      } catch (Exception e) {
        break fallback;
      }

      return y;
    }

    return event.getY();
  }
}
