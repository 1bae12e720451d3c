/*
 * Emits one payment label per order from the source flow and never emits a blank one.
 */
package app.order

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentTitleFlow(private val source: Flow<Order>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    source.collect(PaymentTitleCollector(collector))
  }

  class PaymentTitleCollector(private val collector: FlowCollector<String>) : FlowCollector<Order> {
    override suspend fun emit(order: Order) {
      // Custom payments use their own title, with null treated as empty; other payments use the
      // payment type's display text.
      val paymentTitle = if (order.isCustomPayment) {
        order.customPaymentTitle ?: ""
      } else {
        order.paymentTypeDisplay
      }
      // Blank titles are shown as a dash
      val text = paymentTitle.takeIf(String::isNotBlank) ?: "-"
      collector.emit(text)
    }
  }
}
