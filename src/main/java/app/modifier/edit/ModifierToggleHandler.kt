/*
 * Toggle callback that, for each call, launches AddModifierAction for the given modifier in the
 * view model's coroutine scope.
 */
package app.modifier.edit

import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.Modifier
import kotlinx.coroutines.launch

internal class ModifierToggleHandler(
    private val fragment: ModifierGroupFragment,
) : (Modifier, Boolean) -> Unit {
    override fun invoke(modifier: Modifier, add: Boolean) {
        fragment.viewModel.viewModelScope.launch {
            AddModifierAction(fragment.viewModel, modifier).execute()
        }
    }
}
