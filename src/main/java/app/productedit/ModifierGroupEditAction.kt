/*
 * Opens the edit dialog for one modifier group: it registers result handlers for editing and
 * deleting, builds the dialog, then posts it as an event.
 */
package app.productedit

import com.garmevia.dralarix.data.model.ModifierGroup

class ModifierGroupEditAction(
    private val fragment: ProductEditFragment,
    private val modifierGroup: ModifierGroup
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.apply {
            // Both handlers are registered before the dialog is posted, so any result it sends
            // already has a receiver.
            events().register("edit_modifier_group", ModifierGroupUpdateHandler(this))
            events().register("delete_modifier_group", SecondaryResultCallback(this))
            val dialog = dependencies().modifierGroupDialogs().factory.create(modifierGroup,
                    false, currentTitle.value as String?)
            events().post(dialog)
        }
    }
}
