package app.category

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CategoryEditFragment.collectSorting(flow: Flow<String>) {
    flow.collectLatest {
        // Every emitted value overwrites the sorting field's current text.
        ViewUtils.setInputText(binding.tilSorting, it)
    }
}
