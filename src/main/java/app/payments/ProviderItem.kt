/*
 * Pairs a payment provider with whether its row is shown checked.
 */
package app.payments

import app.payment.PaymentProvider

data class ProviderItem(
    val payment: PaymentProvider,
    val checked: Boolean
)
