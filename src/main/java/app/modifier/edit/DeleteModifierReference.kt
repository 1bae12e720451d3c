/*
 * Adapts the dialog's delete callback. Each call starts a coroutine in the view model's scope that
 * runs a delete job for the given modifier.
 */
package app.modifier.edit

import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.data.model.Modifier
import kotlinx.coroutines.launch

internal class DeleteModifierReference(
    private val viewModel: ModifierGroupViewModel,
) : (Modifier) -> Unit {
    override fun invoke(modifier: Modifier) {
        viewModel.viewModelScope.launch {
            DeleteModifierJob(viewModel, modifier).run()
        }
    }
}
