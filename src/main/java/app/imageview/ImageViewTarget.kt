/*
 * Adapts an ImageView as a target for image loading. Loader start, success and error callbacks all
 * replace the shown drawable. As a lifecycle observer, it runs Animatable drawables only between
 * the owner's onStart and onStop. Equality and hash depend only on the ImageView, so two targets
 * for the same view are interchangeable.
 */
package app.imageview

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.drawable.DrawableSource

class ImageViewTarget(override val view: ImageView) : DrawableSource, CoilViewTarget, DefaultLifecycleObserver {
    /**
     * True while the lifecycle owner is started. It stays false until the first lifecycle onStart.
     */
    private var running: Boolean = false

    override val drawable: Drawable?
        get() = view.drawable

    /**
     * Overload for the loader's start callback, which is separate from the lifecycle
     * onStart(LifecycleOwner) below.
     */
    override fun onStart(drawable: Drawable?) {
        setImage(drawable)
    }

    override fun onSuccess(drawable: Drawable?) {
        setImage(drawable)
    }

    override fun onError(drawable: Drawable?) {
        setImage(drawable)
    }

    fun updateAnimation() {
        // Read once into a local, because the property reads the view on each access. The local
        // also lets the cast be checked a single time.
        val drawable = drawable
        (drawable as? Animatable)?.apply {
            if (running) start() else stop()
        }
    }

    /* Lifecycle methods. */

    override fun onStart(owner: LifecycleOwner) {
        running = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        running = false
        updateAnimation()
    }

    // Stops the current animation, shows the new drawable and starts it if the target is running.
    fun setImage(drawable: Drawable?) {
        (this.drawable as? Animatable)?.stop()
        view.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun equals(other: Any?): Boolean {
        // Two targets are equal when they wrap the same ImageView, matching hashCode below.
        return this === other || (other is ImageViewTarget && view == other.view)
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
