/*
 * Toggles the delivery form's advanced-settings section on each click by flipping the fragment's
 * isEdited flag, then deriving the section's visibility and the arrow's rotation from that flag.
 */
package app.delivery2

import android.view.View
import com.garmevia.dralarix.databinding.FragmentDeliveryFormBinding

class DeliveryAdvancedToggleListener(
    private val fragment: DeliveryFormFragment,
    private val binding: FragmentDeliveryFormBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.isEdited = !fragment.isEdited
        binding.advancedSettings.visibility = if (fragment.isEdited) View.VISIBLE else View.GONE
        val angle = if (fragment.isEdited) 180f else 0f
        binding.arrow.rotation = angle
    }
}
