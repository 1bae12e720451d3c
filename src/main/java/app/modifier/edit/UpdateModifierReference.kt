/*
 * Adapts the dialog's save callback. Each call launches a ModifierUpdateCoroutine in the view
 * model's scope and passes on whether to log a status-change event.
 */
package app.modifier.edit

import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.Modifier
import kotlinx.coroutines.launch

internal class UpdateModifierReference(
    private val viewModel: ModifierGroupViewModel,
) : (Modifier, Boolean) -> Unit {
    override fun invoke(modifier: Modifier, notifyStatus: Boolean) {
        viewModel.viewModelScope.launch {
            ModifierUpdateCoroutine(viewModel, modifier, notifyStatus).update()
        }
    }
}
