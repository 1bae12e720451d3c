/*
 * Mirrors a Boolean flow onto the fragment's qaDiscounts view: true shows it, false hides it as
 * GONE so it takes no layout space.
 */
package app.shop

import android.view.View.GONE
import android.view.View.VISIBLE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class QaDiscountsCollector(
    private val flow: Flow<Boolean>,
    private val fragment: HomeFragment
) {
    /**
     * Suspends until the flow completes, so call it from a coroutine.
     */
    suspend fun collect() {
        flow.collectLatest { qaPromo ->
            val visibility = if (qaPromo) VISIBLE else GONE
            fragment.binding.qaDiscounts.visibility = visibility
        }
    }
}
