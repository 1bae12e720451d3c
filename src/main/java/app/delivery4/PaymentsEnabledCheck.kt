package app.delivery4

import app.payment.PaymentProvider

/**
 * The selected method counts on its own as well as any match in payments. For example, one active
 * entry plus an enabled selection gives 2, so the result is false.
 */
class PaymentsEnabledCheck {
    // True when at most one payment method is enabled, the selected one included.
    suspend operator fun invoke(
        payments: List<PaymentProvider>,
        selectedMethod: PaymentProvider?
    ) =  (payments.filter { it.payment?.enabled == true || it.customPayment?.isActive == true }
            .count() + if(selectedMethod?.payment?.enabled == true) 1 else 0) <= 1
}
