/*
 * Colors the status text from each color resource id the flow emits, resolved against the
 * fragment's context.
 */
package app.category

import app.core.parse.ColorResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TextColorCollector(
    private val flow: Flow<Number>,
    private val fragment: CategoryEditFragment,
) {
    suspend fun collect() {
        flow.collectLatest { colorResId ->
            val colorRes = colorResId.toInt()
            val binding = fragment.binding
            binding.statusView.setTextColor(
                ColorResolver.resolveColor(
                    colorRes,
                    fragment.requireContext()
                )
            )
        }
    }
}
