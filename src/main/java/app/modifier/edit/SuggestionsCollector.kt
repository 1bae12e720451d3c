package app.modifier.edit

import com.garmevia.dralarix.data.model.Modifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SuggestionsCollector(
    private val flow: Flow<List<Modifier>>,
    private val fragment: ModifierGroupFragment
) {

    suspend fun collect() {
        flow.collectLatest {
            // Stored first so the suggestion titles come out in the same order as
            // fragment.modifiers, index for index.
            fragment.modifiers = it
            fragment.binding.addModifier.setSuggestions(fragment.modifiers.map { modifier -> modifier.title })
            fragment.binding.addModifier.refresh()
        }
    }

}
