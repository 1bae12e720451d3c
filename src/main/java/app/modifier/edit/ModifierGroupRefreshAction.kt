/*
 * Each time it is invoked, clears the filter on the add-modifier field in the group screen's
 * binding.
 */
package app.modifier.edit

import com.garmevia.dralarix.databinding.FragmentModifierGroupBinding

internal class ModifierGroupRefreshAction(
    private val binding: FragmentModifierGroupBinding,
) : () -> Unit {
    override fun invoke() {
        binding.addModifier.resetFilter()
    }
}
