/*
 * Coroutine body that shows or hides the detail fragment's payout note as the boolean flow emits.
 */
package app.order

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class PayoutNoteCollector(private val flow: Flow<Boolean>,
    private val fragment: OrderDetailFragment
) :
    (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        this.flow.collect({ value: Boolean ->
            this.fragment.binding.payoutNote.let {
                // GONE rather than INVISIBLE, so a hidden note takes no layout space.
                it.visibility = if (value) View.VISIBLE else View.GONE
            }
        })
    }
}
