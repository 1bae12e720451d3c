/*
 * Collects colors from the flow and sets each one, as an Int, as the background of binding field
 * G.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ColorFlowCollector(
    private val flow: Flow<Any?>,
    private val screen: OrderDetailFragment
) { suspend fun run() { flow.collectLatest { color -> screen.getBinding58().G.setBgColor((color as Number).toInt()) } } }
