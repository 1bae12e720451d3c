/*
 * Collects values from the flow and sets each one, cast to String, as the text of binding field P.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TextFlowCollector(
    private val flow: Flow<Any?>,
    private val screen: OrderDetailFragment
) { suspend fun run() { flow.collectLatest { text -> screen.getBinding58().P.text = text as String } } }
