/*
 * On long press, copies the current text of the shopUrl view to the clipboard, using the
 * fragment's context, which requireContext demands be attached.
 */
package app.shop

import android.view.View
import com.garmevia.dralarix.databinding.FragmentHomeBinding
import app.base.ViewUtils

class TextCopyLongClickListener(
    private val fragment: HomeFragment,
    private val binding: FragmentHomeBinding
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val context = fragment.requireContext()
        val text = binding.shopUrl.text
        ViewUtils.copyToClipboard(context, text)
        // Returning true marks the long press as consumed, so no normal click follows it.
        return true
    }
}
