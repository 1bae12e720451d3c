/*
 * Callback bound to one modifier that removes it from the fragment's view model when invoked.
 */
package app.modifier.edit

import com.garmevia.dralarix.data.model.Modifier

internal class ModifierRemoveAction(
    private val modifier: Modifier,
    private val fragment: ModifierGroupFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.removeModifier(modifier)
    }
}
