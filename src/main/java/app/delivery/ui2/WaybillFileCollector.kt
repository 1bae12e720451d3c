/*
 * Opens the waybill file through FileOpener, using the fragment's context, when an event arrives.
 * If getContentIfNotHandled returns null, nothing is opened.
 */
package app.delivery.ui2

import app.core.parse.FileOpener
import app.di4.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.io.File

internal class WaybillFileCollector(
  private val flow: Flow<Event<File?>>,
  private val fragment: OrderDeliveryFragment,
) {

  suspend fun collectValues() {
    flow.collectLatest { event ->
      event.getContentIfNotHandled()?.let { file ->
        FileOpener.openFile(fragment.requireContext(), file)
      }
    }
  }
}
