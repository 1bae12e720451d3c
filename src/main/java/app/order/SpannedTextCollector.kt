/*
 * Copies each styled text emitted by the flow into the fragment's summary view.
 */
package app.order

import android.text.SpannedString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SpannedTextCollector(
    private val fragment: OrderDetailFragment,
    private val f: Flow<SpannedString>
) {

    suspend operator fun invoke()
    = f.collectLatest {
        fragment.binding.tvSummary.text = it
    }
}
