/*
 * Holds the editable fields of one set of operating hours as state flows, which the save and
 * delete extensions read back. The flows start from the constructor argument. For hours that are
 * not new, the init block fetches them by id and overwrites both the flows and operatingHours.
 */
package app.operatinghours

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.di4.Event
import app.di4.onSuccess
import app.fragment.factory.IntercomLauncher
import app.paging.ShopRepository
import com.garmevia.dralarix.data.model.OperatingHours
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import util.StringUtils

class OperatingHoursViewModel(
    val isNew: Boolean,
    operatingHours: OperatingHours,
    val repository: ShopRepository,
    val analytics: IntercomLauncher
) :
        AppViewModel() {

    /**
     * Replaced by the fetched copy, so later saves copy from it and deletes use its id.
     */
    var operatingHours: OperatingHours = operatingHours
        private set

    val title = MutableStateFlow(operatingHours.title)
    val active = MutableStateFlow(operatingHours.isActive)
    val days = MutableStateFlow(operatingHours.days)
    /**
     * Emits false for a blank title, the same check saveHours uses to skip saving.
     */
    val titleValid = title.map { !StringUtils.isBlank(it) }
    val readOnly = MutableStateFlow(isNew)
    val alreadyExistsDialog = MutableStateFlow(Event(Pair("","")))

    init {
        viewModelScope.launch {
            if (!isNew) repository.getProduct(this@OperatingHoursViewModel.operatingHours.id).onSuccess {
                // A null result returns early, leaving the constructor values in place.
                this@OperatingHoursViewModel.operatingHours = it ?: return@onSuccess
                title.value = it.title
                active.value = it.isActive
                days.value = it.days
            }
        }
    }

    /** Saves the edited hours (saveHours) in the view model's scope. */
    fun save() {
        viewModelScope.launch { saveHours() }
    }
}
