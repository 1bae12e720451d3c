/*
 * Each click flips the fragment's pickupEnabled flag, then shows or hides the advanced settings
 * panel and turns the arrow 180 degrees to match the new value.
 */
package app.pickup

import android.view.View
import com.garmevia.dralarix.databinding.FragmentPickupBinding

class AdvancedSettingsClickListener(private val binding: FragmentPickupBinding, private val fragment: PickupFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.pickupEnabled = !fragment.pickupEnabled

        binding.llAdvancedSettings.visibility = if (fragment.pickupEnabled) View.VISIBLE else View.GONE
        binding.ivArrow.rotation = if (fragment.pickupEnabled) 180f else 0f
    }
}
