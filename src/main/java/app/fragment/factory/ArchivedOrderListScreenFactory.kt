/*
 * Returns a new archived order list screen as a navigation factory, and also serves as a content
 * callback whose onComplete does nothing.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.sollelio.ArchivedOrderListFragment
import content.ContentLoader
import navigation.Factory

internal class ArchivedOrderListScreenFactory : Factory, ContentLoader.ContentCallback {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return ArchivedOrderListFragment()
    }

    override fun onComplete() {}

    companion object {
        @JvmStatic
        fun concatWithChar(first: String, second: String, last: Char): String {
            // Joins the parts in order; for example, ("ab", "c", 'd') gives "abcd".
            return StringBuilder(first).append(second).append(last).toString()
        }
    }
}
