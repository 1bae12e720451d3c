/*
 * Shows or dismisses the fragment's printerInfoLazy dialog from Boolean events the flow emits.
 */
package app.settings.flow

import app.di4.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LoadingDialogCollector(
    private val flow: Flow<Event<Boolean>>,
    private val screen: PrinterDetailFragment
) {

    suspend fun collect() {
        flow.collectLatest { event ->
            event.getContentIfNotHandled()?.let {
                if (it) {
                    screen.printerInfoLazy.value.show()
                } else {
                    screen.printerInfoLazy.value.dismiss()
                }
            }
        }
    }

}
