/*
 * Mirrors the open flag from the flow on the home screen: each value sets the switch and shows the
 * open or closed text.
 */
package app.shop

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class OpenStateCollector(
    private val flow: Flow<Boolean>,
    private val fragment: HomeFragment
) {

    suspend fun collect() {
        flow.collectLatest {
            fragment.setSwitchChecked(it)
            fragment.binding.openText.setText(if (it) R.string.open else R.string.closed)
        }
    }
}
