/*
 * Emits one display string per order from the source flow, picking the first non-blank contact
 * detail.
 */
package app.order

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactNameFlow(private val source: Flow<Order>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    source.collect(ContactNameCollector(collector))
  }

  class ContactNameCollector(private val collector: FlowCollector<String>) : FlowCollector<Order> {
    override suspend fun emit(order: Order) {
      // Falls back from full name to e-mail to phone
      val nameCandidate = "${order.customerFirstName} ${order.customerLastName}".trim()
      // If both name parts are blank, the trimmed join is empty, so the e-mail is used.
      val nameOrEmailCandidate = nameCandidate.takeIf(String::isNotBlank) ?: order.customerEmail
      // The phone is emitted as-is even when it is blank, so an empty string can reach the
      // collector.
      val text = nameOrEmailCandidate.takeIf(String::isNotBlank) ?: order.customerPhone
      collector.emit(text)
    }
  }
}
