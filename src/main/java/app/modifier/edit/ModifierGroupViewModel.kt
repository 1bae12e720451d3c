/*
 * Keeps one modifier group's form as state flows: title, active flag, min and max counts and the
 * modifier list, plus derived label and summary text. The flows are seeded from the given group,
 * refresh overwrites them from the repository unless readOnly, and a debounced search offers up to
 * five candidates not yet in the list. Saving and adding run through action objects that call back
 * into this view model.
 */
package app.modifier.edit

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.di4.Event
import app.di4.onSuccess
import app.analytics.Analytics
import app.core.resource.ResourceProvider
import app.paging.ModifierRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Modifier
import com.garmevia.dralarix.data.model.ModifierGroup
import com.garmevia.dralarix.data.model.selectModifiersText
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.analytics.AnalyticsEvent

class ModifierGroupViewModel(
    val readOnly: Boolean,
    val groupKey: String?,
    group: ModifierGroup,
    val repository: ModifierRepository,
    val resourceProvider: ResourceProvider,
) : AppViewModel() {

    var group = group
        private set
    val titleState = MutableStateFlow(group.title)
    /**
     * In readOnly mode this starts true whatever the group's flag, and refresh never overwrites
     * it.
     */
    val activeState = MutableStateFlow(readOnly || group.isActive)
    val minSelectedState = MutableStateFlow(group.minToSelect ?: 0)
    val maxSelectedState = MutableStateFlow(group.maxToSelect ?: 0)
    /**
     * A count of 0 means no limit and shows the none string; min 0, max 3 gives (none, "3").
     */
    val minMaxTextFlow = minSelectedState.combine(maxSelectedState) { first, second ->
        Pair(
            if (first == 0) resourceProvider.getString(R.string.none) else first.toString(),
            if (second == 0) resourceProvider.getString(R.string.none) else second.toString(),
        )
    }
    /**
     * With min 1 the required text leads, then a dot and the select text; a blank select text
     * drops the dot and trim removes the trailing spaces.
     */
    val summaryTextFlow = minSelectedState.combine(maxSelectedState) { first, second ->
        val requiredText = resourceProvider.getString(if (first == 0) R.string.optional else R.string.required)
        val selectText = resourceProvider.selectModifiersText(first, second)
        (requiredText + " ${if (selectText.isNotBlank()) "·" else ""} $selectText").trim()
    }
    val modifiersState = MutableStateFlow(group.modifiers.orEmpty())

    val isActiveFlow = ActiveStateFlow(titleState)
    val searchQueryState = MutableStateFlow("")
    val candidatesState = MutableStateFlow<List<Modifier>>(listOf())
    val expandedState = MutableStateFlow<Boolean>(readOnly)
    val messageState = MutableStateFlow(Event(Pair("", "")))

    /** The stored group's id; null while the group is new (readOnly) and not stored yet. */
    val groupId: Int?
        get() = if (readOnly) null else group.id

    init {
        refresh()
        viewModelScope.launch {
            // collectLatest cancels the waiting delay on each new query, so only a query left
            // unchanged for 500 ms is searched.
            searchQueryState.collectLatest {
                // Debounce the search input
                delay(500)
                repository.searchModifiers(it).onSuccess {
                    // Drops modifiers already in the group, compared by id.
                    val ids = modifiersState.value.map { it.id }
                    candidatesState.value = it.filter { !ids.contains(it.id) }.take(5)
                }
            }
        }
    }

    /** Reloads the stored group into the form. */
    fun refresh() {
        viewModelScope.launch {
            if (readOnly) return@launch
            // Success overwrites every form flow, discarding unsaved edits; failure leaves the
            // form unchanged.
            repository.getModifierGroup(this@ModifierGroupViewModel.group.id).onSuccess {
                this@ModifierGroupViewModel.group = it
                titleState.value = it.title
                activeState.value = it.isActive
                minSelectedState.value = it.minToSelect ?: 0
                maxSelectedState.value = it.maxToSelect ?: 0
                modifiersState.value = it.modifiers.orEmpty()
            }
        }
    }

    /** Saves the group as the form shows it (SaveModifierGroupAction). */
    fun save() {
        viewModelScope.launch { SaveModifierGroupAction(this@ModifierGroupViewModel).save() }
    }

    /**
     * Drops the first equal modifier, then clamps non-zero counts: min is capped at the new size,
     * and a max at or above it becomes size minus one, or 0 when empty; e.g. 3 modifiers with max
     * 3, after removal max becomes 1.
     */
    fun removeModifier(modifier: Modifier) {
        Analytics.trackEvent("modifier_title", modifier.title, AnalyticsEvent.MODIFIER_REMOVED)
        val list = modifiersState.value.toMutableList()
        list.remove(modifier)
        this.modifiersState.value = list
        if (minSelectedState.value != 0 && minSelectedState.value >= modifiersState.value.size) {
            minSelectedState.value = modifiersState.value.size
        }
        if (maxSelectedState.value != 0 && maxSelectedState.value >= modifiersState.value.size) {
            maxSelectedState.value =
                if (modifiersState.value.isNotEmpty()) modifiersState.value.size - 1 else 0
        }
    }

    /**
     * Matches by id, replacing in place to keep the position, else appends.
     */
    fun addOrReplaceModifier(modifier: Modifier) {
        val list = modifiersState.value.toMutableList()
        val idx = list.indexOfFirst { it.id == modifier.id }
        if (idx < 0) list.add(modifier)
        else list[idx] = modifier
        this.modifiersState.value = list
    }

}
