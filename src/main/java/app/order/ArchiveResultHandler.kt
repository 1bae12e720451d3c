/*
 * Handles the order returned by an archive or unarchive call: stores it in the view model, then
 * posts an info message.
 */
package app.order

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order
import app.di4.Event

class ArchiveResultHandler(private val orderViewModel: OrderViewModel,
                           val setArchivedFlag: Boolean,
                           val archive: Boolean) : (Order) -> Unit {
    override fun invoke(order: Order) {
        orderViewModel.orderState.value = order
        // The archived-flag event is raised only when the caller asks for it; archive alone picks
        // which message is posted.
        if (setArchivedFlag) {
            orderViewModel.archivedFlagState.value = Event(true)
        }
        orderViewModel.postInfo(orderViewModel.authRepository.getString(
            if (archive) R.string.msg_order_archived else R.string.msg_order_unarchived))
    }
}
