/*
 * Mirrors the onlineStorePref flow onto the online store view, showing it on true and collapsing
 * it with GONE on false.
 */
package app.di5

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class OnlineStoreVisibilityCollector(
    private val onlineStorePref: Flow<Boolean>,
    private val fragment: StoreFragment
) {
    suspend fun collect() {
        onlineStorePref.collectLatest {
            // Only the newest value is applied, because collectLatest cancels a pending update
            // when another value arrives.
            fragment.binding.onlineStore.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
