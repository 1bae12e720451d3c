/*
 * Shows an archived-order alert on the order detail screen each time the flow emits an event with
 * content.
 */
package app.order

import android.app.AlertDialog
import app.di4.Event
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow

class ArchivedCollector(
    private val flow: Flow<Event<Boolean>?>,
    private val fragment: OrderDetailFragment
) {
    suspend fun collectArchived() {
        flow.collect { event ->
            event?.content?.let {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.msg_order_archived)
                    .setMessage(fragment.getString(R.string.msg_first_order_archived_text))
                    .setPositiveButton(R.string.ok, DismissListener.INSTANCE)
                    .show()
            }
        }
    }
}
