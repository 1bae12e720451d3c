package app.operatinghours

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Given to the delete confirmation dialog (ContactMenuHandler); it calls deleteHours.
 */
class ReloadAction(private val fragment: OperatingHoursFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.run { viewModelScope.launch { deleteHours() } }
    }
}
