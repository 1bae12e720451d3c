/*
 * Collects title and message pairs from an event flow and shows each as a dialog; collectLatest
 * cancels a still-running handler when a newer event arrives.
 */
package app.crosssell2

import app.base.ViewUtils
import app.di4.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import util.StringUtils

class CollectFlowLambda(
    private val flow: Flow<Event<Pair<String, String>>>,
    private val viewModel: CrossSellGroupFragment
) {
    suspend fun invoke() {
        flow.collectLatest { e ->
            val pair = e.getContentIfNotHandled()
            if (pair == null) return@collectLatest
            val title = pair.first
            val message = pair.second
            // A pair with an empty title or message shows no dialog.
            if (StringUtils.isEmpty(title) || StringUtils.isEmpty(message)) return@collectLatest
            val context = viewModel.requireContext()
            ViewUtils.showDialog(context, message = message, title = title)
        }
    }
}
