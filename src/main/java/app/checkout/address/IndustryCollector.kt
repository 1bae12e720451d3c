/*
 * Writes the title of each emitted industry into the shopIndustry input through ViewUtils.
 */
package app.checkout.address

import app.base.ViewUtils
import com.garmevia.dralarix.data.model.Industry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class IndustryCollector(
    private val flow: Flow<Industry?>,
    private val shopForm: ShopDetailFragment
) {
    suspend fun collect() {
        flow.collectLatest { industry ->
            with(shopForm) {
                // A null industry, or a null title, becomes an empty string before it reaches
                // setInputText.
                ViewUtils.setInputText(binding.shopIndustry, industry?.title ?: "")
            }
        }
    }
}
