/*
 * Navigation factory that returns a new share stories screen after casting its argument to b0_2.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.shop.ui.ShareStoriesFragment
import navigation.Factory

class ShareStoriesScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return ShareStoriesFragment()
    }
}
