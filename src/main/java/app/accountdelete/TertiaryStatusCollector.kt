/*
 * Mirrors each (isError, text) pair onto the incompleteRefunds status view, setting its text and
 * picking the red status color when isError is true, otherwise the green one.
 */
package app.accountdelete

import app.core.parse.ColorResolver
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows each (isError, text) pair in the fragment's tertiary status view.
 */
class TertiaryStatusCollector(
    private val flow: Flow<Pair<Boolean, String>>,
    private val fragment: AccountDeleteFragment
) {
    suspend fun collect() {
        // Runs until the flow ends, and needs an attached fragment for requireContext.
        flow.collectLatest { pair ->
            val isError = pair.first
            val text = pair.second
            val statusView = fragment.binding.statusIncompleteRefunds
            statusView.setText(text)
            val context = fragment.requireContext()
            statusView.setColor(ColorResolver.resolveColor(if (isError) R.color.status_color_red else R.color.status_color_green, context))
        }
    }
}
