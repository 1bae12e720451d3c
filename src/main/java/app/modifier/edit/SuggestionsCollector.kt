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
            // fragment.allModifiers, index for index.
            fragment.allModifiers = it
            fragment.binding.addModifier.suggestions = fragment.allModifiers.map { modifier -> modifier.title }
            fragment.binding.addModifier.resetFilter()
        }
    }

}
