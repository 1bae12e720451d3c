/*
 * Returns the order's timelines only when the account may interrupt order updates; otherwise, or
 * when timelines are null, it returns an empty list.
 */
package app.order

import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.Order.Timeline

class TimelinesSelector(
  private val accountCanInterruptOrderUpdates: Boolean,
  private val order: Order,
) {
  fun select(): List<Timeline> {
    return if (accountCanInterruptOrderUpdates) {
      order.timelines ?: emptyList()
    } else {
      emptyList()
    }
  }
}
