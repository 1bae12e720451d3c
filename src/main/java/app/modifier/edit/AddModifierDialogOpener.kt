/*
 * Shows the add-modifier dialog for one modifier. Its delete and save callbacks go to the
 * fragment's view model, and each one runs its work in the view model's coroutine scope.
 */
package app.modifier.edit

import app.modifier.AddModifierDialog
import com.garmevia.dralarix.data.model.Modifier

internal class AddModifierDialogOpener(
    private val modifier: Modifier,
    private val fragment: ModifierGroupFragment,
) : () -> Unit {
    override fun invoke() {
        AddModifierDialog.create(
            modifier = modifier,
            onDelete = DeleteModifierReference(fragment.viewModel),
            onSave = UpdateModifierReference(fragment.viewModel),
        ).show(fragment.childFragmentManager, "add_modifier")
    }
}
