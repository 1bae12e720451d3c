/*
 * Converts each emitted color value to a color with ColorResolver and the fragment's context, then
 * sets it on the status view.
 */
package payout.detail

import app.core.parse.ColorResolver
import kotlinx.coroutines.flow.Flow

class ColorCollector(
    private val flow: Flow<Int>,
    private val fragment: PayoutDetailFragment
) {

    suspend fun collect() {
        flow.collect { color ->
            fragment.binding.status.setColor(
                ColorResolver.resolveColor(color, fragment.requireContext())
            )
        }
    }
}
