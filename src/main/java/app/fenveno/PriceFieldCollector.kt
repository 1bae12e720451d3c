package app.fenveno

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class PriceFieldCollector(
    private val flow: Flow<String>,
    private val fragment: VariantEditFragment
) {
    
    suspend fun collect() {
        flow.collectLatest { price ->
            ViewUtils.setInputText(fragment.binding.priceLayout, price)
            // Keep the cursor at the end of the updated text
            fragment.binding.priceLayout.editText?.setSelection(price.length)
        }
    }
}
