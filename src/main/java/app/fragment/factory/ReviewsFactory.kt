/*
 * Creates a new ReviewsFragment per call, after checking the argument's type.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.bind.ReviewsFragment
import navigation.Factory

/** Builds the extensions_reviews screen. */
class ReviewsFactory : Factory {
    override fun create(obj: Any): Any {
        // A non-b0_2 argument throws ClassCastException.
        obj as b0_2
        return ReviewsFragment()
    }
}
