package coroutine

import app.orders3.PaymentAvailabilityManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether Dralarix Pay is on for the shop (available in its country and set up), as the delivery
 * screens read it: while it is on, an active delivery option can't be switched off or deleted.
 */
class OrderRepository(private val paymentAvailabilityManager: PaymentAvailabilityManager) {

    /** Emits PaymentAvailabilityManager.isPaymentEnabled each time its pair changes. */
    fun enabledFlow(): Flow<Boolean> =
        paymentAvailabilityManager.enabledFlow.map { (available, enabled) -> available && enabled }
}
