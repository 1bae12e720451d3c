/*
 * Collects a Boolean flow and shows the amount input for true, hiding it as GONE for false, with
 * each latest value.
 */
package app.delivery2

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class VisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: DeliveryFormFragment,
) {

    suspend fun collect() = flow.collectLatest { value ->
        fragment.binding.amount.isVisible = value
    }
}
