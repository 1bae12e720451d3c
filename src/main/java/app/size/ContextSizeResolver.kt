/*
 * SizeResolver that answers with a square size whose sides equal the display's longer edge, in
 * pixels.
 */
package app.size

import android.content.Context
import kotlin.math.max

/**
 * A [SizeResolver] that computes the size from the [context]'s resources.
 */
public class ContextSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size {
        // Taking the larger edge makes the result independent of orientation; for example, a
        // 1080×2400 display gives 2400×2400.
        val maxDimension = context.resources.displayMetrics.run { max(widthPixels, heightPixels) }
        val dimension = Dimension.Pixels(maxDimension)
        return Size(dimension, dimension)
    }

    /**
     * Equality and hashCode follow the context alone, so resolvers built on the same context are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ContextSizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
