/*
 * When invoked, removes the one modifier group this action was built with from the fragment's view
 * model.
 */
package app.productedit

import com.garmevia.dralarix.data.model.ModifierGroup

class ModifierGroupRemoveAction(
    private val fragment: ProductEditFragment,
    private val modifierGroup: ModifierGroup
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.removeModifierGroup(modifierGroup)
    }
}
