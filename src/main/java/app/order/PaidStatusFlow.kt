package app.order

import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.PaymentGatewayCodes.DRALARIX_PAY
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaidStatusFlow(private val source: Flow<Order>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(PaidStatusCollector(collector))
  }

  class PaidStatusCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Order> {
    override suspend fun emit(order: Order) {
      val unpaidStatuses = listOf("CANCELED", "FAILED_PAYMENT", "PENDING_PAYMENT")
      val isUnpaid = order.paymentStatus in unpaidStatuses
      val isAlreadyPaid = !isUnpaid
      // DRALARIX_PAY orders always report false, even when their status is outside the unpaid
      // list. Other payment types report true for any unlisted status.
      val isPaid = isAlreadyPaid && order.paymentType != DRALARIX_PAY
      collector.emit(isPaid)
    }
  }
}
