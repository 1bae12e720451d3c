package imagerequest

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide request listener that reports only whether the image loaded: onSuccess with the loaded
 * resource, onFailure when the load failed. Glide still sets the resource or error on the target.
 */
abstract class ImageRequestListener<R> : RequestListener<R> {

    abstract fun onSuccess(resource: Any?)

    abstract fun onFailure()

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean {
        onFailure()
        return false
    }

    override fun onResourceReady(
        resource: R & Any,
        model: Any,
        target: Target<R>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onSuccess(resource)
        return false
    }
}
