/*
 * Expands or collapses the advanced settings section. Each click flips f.isLoaded, which holds the
 * expanded state, and the arrow turns 180 degrees while the section is open.
 */
package app.tableorder

import android.view.View
import com.garmevia.dralarix.databinding.FragmentTableOrderingBinding

class AdvancedSettingsClickListener(private val f: TableOrderingFragment, private val binding: FragmentTableOrderingBinding) : View.OnClickListener {
    override fun onClick(view: View?) {
        f.isLoaded = !f.isLoaded
        binding.advancedSettings.visibility = if (f.isLoaded) View.VISIBLE else View.GONE
        val arrowRotation = if (f.isLoaded) 180f else 0f
        binding.arrowIcon.rotation = arrowRotation
    }
}
