package image.request2

import android.graphics.drawable.Drawable
import app.memory.MemoryCache

/** A [ImageResult] representing a successful request. */
public class SuccessResult(
    /** The output drawable. */
    public override val drawable: Drawable,
    /** The original request. */
    public override val request: ImageRequest,
    /** The source the image was loaded from. */
    public val dataSource: Int,
    /** The key in the memory cache for the loaded image. */
    public val memoryCacheKey: MemoryCache.Key?,
    /** The key in the disk cache for the loaded image. */
    public val diskCacheKey: String?,
    /** True if the result is sampled. */
    public val isSampled: Boolean,
    public val isPlaceholderCached: Boolean,
) : ImageResult() {

    /**
     * Compares all seven properties. Any property added here must also be added to hashCode, or
     * equal results could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false
        if (drawable != other.drawable) return false
        if (request != other.request) return false
        if (dataSource != other.dataSource) return false
        if (memoryCacheKey != other.memoryCacheKey) return false
        if (diskCacheKey != other.diskCacheKey) return false
        if (isSampled != other.isSampled) return false
        if (isPlaceholderCached != other.isPlaceholderCached) return false

        return true
    }

    /**
     * Combines fields with the usual 31 multiplier. Null cache keys count as 0. Keep the field
     * list in step with equals.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
