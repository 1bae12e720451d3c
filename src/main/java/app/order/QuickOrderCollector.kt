/*
 * Mirrors each emitted status pair onto the dialog's binding: the string becomes the fulfillment
 * status text, and the number, resolved as a color resource id, tints the status icon card.
 */
package app.order

import app.core.parse.ColorResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class QuickOrderCollector(
    private val flow: Flow<Pair<String, Number>>,
    private val fragment: QuickOrderDialogFragment
) {

    suspend fun collect() {
        flow.collectLatest { (status, statusResId) ->
            fragment.binding.run {
                fulfillmentStatus.text = status
                fulfillmentStatusIconColor.setCardBackgroundColor(
                    ColorResolver.resolveColor(
                        statusResId.toInt(),
                        fragment.requireContext()
                    )
                )
            }
        }
    }
}
