/*
 * Holds the sheet's current selection, starting from the passed list, and exposes the repository's
 * combined payments as a state flow that starts empty.
 */
package app.payment.methods

import app.base.AppViewModel
import app.delivery4.PaymentRepository
import app.payment.PaymentProvider
import kotlinx.coroutines.flow.MutableStateFlow

internal class PaymentMethodsViewModel(
    val selected: List<PaymentProvider>,
    paymentRepository: PaymentRepository,
) : AppViewModel() {
    val selectedFlow = MutableStateFlow(selected)
    val chipsFlow = paymentRepository.combinedPaymentsFlow.toStateFlow(emptyList())
}
