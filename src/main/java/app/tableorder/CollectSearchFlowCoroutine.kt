/*
 * Mirrors each value of the flow as the input error on the payment methods field, dropping
 * unfinished work for an older value.
 */
package app.tableorder

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CollectSearchFlowCoroutine(searchFlow: Flow<String?>, fragment: TableOrderingFragment) {
    searchFlow.collectLatest { error ->
        ViewUtils.setInputError(fragment.binding.paymentMethods, error)
    }
}
