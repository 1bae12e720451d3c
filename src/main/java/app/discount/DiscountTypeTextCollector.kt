package app.discount

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DiscountTypeTextCollector(
    private val flow: Flow<String>,
    private val fragment: CreateDiscountFragment
) {
    suspend fun collect() {
        // The read-only type field shows the latest label.
        flow.collectLatest { label ->
            ViewUtils.setInputText(fragment.binding.inputDiscountType, label)
        }
    }
}
