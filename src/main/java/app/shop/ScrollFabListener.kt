/*
 * On each scroll, measures how much of the scroll view's first child is still below the visible
 * area, then shrinks the chatbot FAB when under 100 pixels remain and extends it otherwise.
 */
package app.shop

import android.view.View
import com.garmevia.dralarix.databinding.FragmentHomeBinding

class ScrollFabListener(
    private val binding: FragmentHomeBinding
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val content = binding.scrollView.getChildAt(0)
        // Remaining distance is content height minus viewport height minus scrollY, e.g. 2000 −
        // 800 − 1150 = 50, under 100, so the FAB shrinks; at scrollY 1000 it is 200 and the FAB
        // extends.
        val isAtBottom = content.height - view.height - scrollY < 100
        val fab = binding.fabChatbot
        if (isAtBottom) {
            fab.shrink()
        } else {
            fab.extend()
        }
    }
}
