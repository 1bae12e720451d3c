/*
 * Turns an ImageRequest and a resolved Size into decoding Options, and builds ErrorResults for
 * failed requests. A hardware bitmap service is chosen once per factory from the SDK level and a
 * blocklist. createOptions consults that service, the request's transformations and its view
 * target before keeping the requested bitmap config.
 */
package image.request2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import app.image.ImageLoader
import app.imageview.ViewTarget
import app.size.Dimension
import app.size.Size
import app.util.HardwareBitmapBlocklist
import app.util.HardwareBitmapService
import app.util.ImmutableHardwareBitmapService
import app.util.LimitedFileDescriptorHardwareBitmapService
import app.util.SystemCallbacks
import app.util.VALID_TRANSFORMATION_CONFIGS
import app.util.allowInexactSize
import app.util.getDrawableCompat

/** A factory class that generates all data needed to create [Options] for a given request. */
internal class RequestDelegateFactory(
    private val imageLoader: ImageLoader,
    private val requestDelegate: SystemCallbacks
) {

    /**
     * Three cases: unblocked SDK O or O_MR1 gets LimitedFileDescriptorHardwareBitmapService, later
     * unblocked SDKs get ImmutableHardwareBitmapService(true), and older or blocked devices get
     * ImmutableHardwareBitmapService(false).
     */
    private val hardwareBitmapService: HardwareBitmapService = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !HardwareBitmapBlocklist.IS_BLOCKED) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            LimitedFileDescriptorHardwareBitmapService()
        } else {
            ImmutableHardwareBitmapService(true)
        }
    } else {
        ImmutableHardwareBitmapService(false)
    }

    fun createOptions(h: ImageRequest, size: Size): Options {
        // With any transformation present, only configs in VALID_TRANSFORMATION_CONFIGS survive;
        // any other config falls back to ARGB_8888.
        val isHardwareAllowed = h.transformations.isEmpty() || h.bitmapConfig in VALID_TRANSFORMATION_CONFIGS
        val config = if (isHardwareAllowed && canUseHardware(h, h.bitmapConfig) && hardwareBitmapService.allowHardware(size)) {
            h.bitmapConfig
        } else {
            Bitmap.Config.ARGB_8888
        }
        // The request's network cache policy is used only while SystemCallbacks reports online;
        // offline, the fixed value 4 is passed instead.
        val precision = if (requestDelegate.isOnline) h.networkCachePolicy else 4
        val allowRgb565 = h.allowRgb565 && h.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        val scale = when {
            // If either dimension is Undefined, scale is forced to 2. For example, a size with an
            // Undefined width uses 2 whatever h.scale is.
            size.width == Dimension.Undefined || size.height == Dimension.Undefined -> 2
            else -> h.scale
        }
        return Options(h.context, config, h.colorSpace, size, scale, h.allowInexactSize(), allowRgb565, h.premultipliedAlpha, h.diskCacheKey, h.headers, h.tags, h.parameters, h.memoryCachePolicy, h.diskCachePolicy, precision)
    }

    // Hardware bitmaps can't be drawn into a view that is attached but not hardware accelerated.
    private fun canUseHardware(h: ImageRequest, config: Bitmap.Config?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE) {
            if (!h.allowHardware) {
                return false
            }

            val target = h.target
            if (target is ViewTarget) {
                val view = target.view()
                // A detached view passes regardless, while an attached one passes only if it is
                // hardware accelerated; other target types are not checked.
                return !view.isAttachedToWindow || view.isHardwareAccelerated
            }
        }
        return true
    }

    companion object {
        fun errorResult(h: ImageRequest, throwable: Throwable): ErrorResult {
            // A NullRequestDataException prefers the fallback drawable and uses the error drawable
            // only when no fallback resolves. Any other failure goes straight to the error
            // drawable.
            val errorDrawable: Drawable? = if (throwable is NullRequestDataException) {
                h.getDrawableCompat(h.fallbackDrawable, h.fallbackResId, h.defaults.fallback)
                    ?: h.getDrawableCompat(h.errorDrawable, h.errorResId, h.defaults.error)
            } else {
                h.getDrawableCompat(h.errorDrawable, h.errorResId, h.defaults.error)
            }

            return ErrorResult(
                drawable = errorDrawable,
                request = h,
                throwable = throwable
            )
        }
    }
}
