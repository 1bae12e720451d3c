/*
 * Shows each emitted industry's title in the shop industry field, and writes an empty string when
 * the flow emits null.
 */
package app.business

import app.base.ViewUtils
import com.garmevia.dralarix.data.model.Industry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CollectIndustryJob(flow: Flow<Industry?>, form: BusinessFragment) {
    flow.collectLatest {
        ViewUtils.setInputText(form.binding.shopIndustry, it?.title ?: "")
    }
}
