/*
 * Copies each timezone the flow emits into the shop timezone field, suspending the caller until
 * the flow ends.
 */
package app.business

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CollectTimezoneJob(flow: Flow<String?>, form: BusinessFragment) {
    flow.collectLatest {
        ViewUtils.setInputText(form.binding.shopTimezone, it)
    }
}
