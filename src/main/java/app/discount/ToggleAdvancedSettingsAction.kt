/*
 * Shows or hides the advanced settings section on the details screen. It flips the fragment's
 * pendingFlag first, then sets the layout's visibility, the arrow's rotation, its word and its
 * description from the new value.
 */
package app.discount

import android.view.View
import android.widget.TextView
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentCreateDiscountDetailsBinding

class ToggleAdvancedSettingsAction(
    private val fragment: DiscountDetailsFragment,
    private val binding: FragmentCreateDiscountDetailsBinding
) : () -> Unit {
    override fun invoke() {
        // Flip first, since every later line reads the new value: going from false to true gives
        // VISIBLE, a 180° arrow and the hide texts.
        fragment.pendingFlag = !fragment.pendingFlag
        val visibility = if (fragment.pendingFlag) View.VISIBLE else View.GONE
        binding.advancedSettingsLayout.visibility = visibility
        val rotation = if (fragment.pendingFlag) 180f else 0f
        binding.arrowIcon.rotation = rotation
        // The arrow's word and description say what a tap does next.
        binding.root.findViewById<TextView>(R.id.advanced_word).setText(if (fragment.pendingFlag) R.string.hide else R.string.show)
        binding.arrowIcon.contentDescription = fragment.getString(if (fragment.pendingFlag) R.string.hide_advanced_settings else R.string.show_advanced_settings)
    }
}
