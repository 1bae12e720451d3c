/*
 * Mirrors each emitted country into the fragment's shop country input.
 */
package app.checkout.address

import app.base.ViewUtils
import com.garmevia.dralarix.data.model.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class CountryNameCollector(private val flow: Flow<Country?>, private val owner: ShopDetailFragment) {
    suspend fun collect() {
        flow.collectLatest {
            // A null country clears the field.
            ViewUtils.setInputText(owner.binding.shopCountry, it?.name ?: "")
        }
    }
}
