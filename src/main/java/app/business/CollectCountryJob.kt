/*
 * Shows each emitted country's name in the shop country field, and writes an empty string when the
 * flow emits null.
 */
package app.business

import app.base.ViewUtils
import com.garmevia.dralarix.data.model.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CollectCountryJob(flow: Flow<Country?>, form: BusinessFragment) {
    flow.collectLatest {
        ViewUtils.setInputText(form.binding.shopCountry, it?.name ?: "")
    }
}
