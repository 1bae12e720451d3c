/*
 * A MotionLayout listener whose callbacks all do nothing, for subclasses that only need to react
 * when a transition completes.
 */
package app.layout;

import androidx.constraintlayout.motion.widget.MotionLayout;

public class TransitionListener implements MotionLayout.TransitionListener {
    @Override
    public final void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    @Override
    public final void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    public final void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }

    /**
     * This is the only callback that is not final, so subclasses can override it; the other three
     * stay no-ops.
     */
    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
    }
}
