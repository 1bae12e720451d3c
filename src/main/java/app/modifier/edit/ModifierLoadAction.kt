/*
 * When invoked, starts a coroutine in the view model's scope that saves the modifier group through
 * SaveModifierGroupAction.
 */
package app.modifier.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ModifierLoadAction(
    private val fragment: ModifierGroupFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.viewModelScope.launch {
            SaveModifierGroupAction(fragment.viewModel).save()
        }
    }
}
