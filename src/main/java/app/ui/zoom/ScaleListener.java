/*
 * Forwards pinch scale factors and the focus point from a ScaleGestureDetector to the owning
 * handler's listener. Because of the cast, that listener must be a ZoomController.GestureListener.
 */
package app.ui.zoom;

import android.view.ScaleGestureDetector;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
  public final TransformGestureHandler owner;

  public ScaleListener(TransformGestureHandler owner) {
    this.owner = owner;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    // Returning true lets the detector go on to report this pinch.
    return true;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    float scale = detector.getScaleFactor();
    boolean valid;
    // NaN or infinite factors return false, so the detector treats the event as unhandled and
    // keeps accumulating. Negative factors return true but are not forwarded.
    if (!Float.isNaN(scale) && !Float.isInfinite(scale)) {
      if (scale >= 0.0F) {
        OnTransformListener scaleListener = this.owner.listener;
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        ((ZoomController.GestureListener) scaleListener).onScale(scale, focusX, focusY);
      }

      valid = true;
    } else {
      valid = false;
    }

    return valid;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {
  }
}
