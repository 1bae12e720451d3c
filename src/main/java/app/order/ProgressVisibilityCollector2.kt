/*
 * Shows or dismisses the fragment's helper for each unhandled Boolean event: true shows it, and
 * false dismisses it.
 */
package app.order

import app.di4.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ProgressVisibilityCollector2(
    private val fragment: OrderDetailFragment,
    private val f: Flow<Event<Boolean>>
) {
    suspend operator fun invoke()
            = f.collectLatest {
        // Already handled events are ignored.
        val should = it.getContentIfNotHandled() ?: return@collectLatest
        if (should)
            fragment.helper.show()
        else
            fragment.helper.dismiss()
    }
}
