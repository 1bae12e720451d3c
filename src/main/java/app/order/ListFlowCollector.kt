/*
 * Collects lists from the flow and submits each one to the price adapter; collectLatest cancels
 * unfinished handling when a newer list arrives.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ListFlowCollector(
    private val flow: Flow<Any?>,
    private val screen: OrderDetailFragment
) { suspend fun run() { flow.collectLatest { list -> screen.priceAdapter.value.submitList(list as List<Any?>) } } }
