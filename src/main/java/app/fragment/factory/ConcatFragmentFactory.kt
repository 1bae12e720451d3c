/*
 * Returns a new shop home screen as a navigation factory, and its companion adds a string join
 * helper.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.shop.HomeFragment
import navigation.Factory

class ConcatFragmentFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return HomeFragment()
    }

    companion object {
        @JvmStatic
        fun concat(first: String, second: String): String {
            // For example, ("ab", "cd") gives "abcd".
            return first + second
        }
    }
}
