/*
 * Shows or hides the fragment's devices view as the Boolean preference flow emits true or false.
 */
package app.di5

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DevicesVisibilityCollector(
    private val devicePref: Flow<Boolean>,
    private val fragment: StoreFragment
) {
    suspend fun collect() {
        // collectLatest suspends until the flow ends or the calling coroutine is cancelled.
        devicePref.collectLatest {
            fragment.binding.devices.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
