/*
 * Hands back a new ReviewListFragment on each create call, once the argument passes its cast.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.listitems.ReviewListFragment
import navigation.Factory

/** Builds the extensions_reviews_list screen. */
class ReviewsListFactory : Factory {
    override fun create(obj: Any): Any {
        // ClassCastException here for anything but a b0_2.
        obj as b0_2
        return ReviewListFragment()
    }
}
