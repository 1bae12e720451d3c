/*
 * ViewSizeResolver that holds a view and a padding flag, with value equality over both, so two
 * resolvers for the same view and setting compare equal.
 */
package app.size

import android.view.View

public class ViewSizeResolverImpl<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewSizeResolverImpl<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        // Combines the same two fields that equals compares, using the 31-multiplier scheme.
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
