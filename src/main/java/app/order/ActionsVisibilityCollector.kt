/*
 * Mirrors each Boolean from the flow onto the actions card's visibility, suspending in run until
 * the flow ends or its coroutine is cancelled.
 */
package app.order

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ActionsVisibilityCollector(private val flow: Flow<Boolean>, private val fragment: OrderDetailFragment) {
  suspend fun run() {
    flow.collectLatest { areActionsAvailable ->
      fragment.binding.actionsCard.isVisible = areActionsAvailable
    }
  }
}
