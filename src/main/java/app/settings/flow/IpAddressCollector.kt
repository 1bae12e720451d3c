/*
 * Writes each emitted string into the tvIpAddress input through ViewUtils.setInputText.
 */
package app.settings.flow

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class IpAddressCollector(
    private val flow: Flow<String>,
    private val screen: PrinterDetailFragment
) {

    /**
     * Suspends until the flow ends or is cancelled.
     */
    suspend fun collect() {
        flow.collectLatest { ipAddress ->
            ViewUtils.setInputText(screen.binding.tvIpAddress, ipAddress)
        }
    }

}
