/*
 * Suspend block that sets one custom payment, identified by the card's id, active or inactive
 * according to enable.
 */
package app.payments

import app.di4.onFailure
import com.garmevia.dralarix.data.model.CustomPayment
import kotlinx.coroutines.CoroutineScope

class SubmitCardSuspend(
    private val viewModel: PaymentsViewModel,
    private val card: CustomPayment,
    private val enable: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.paymentsRepository.setCustomPaymentActive(card.id, enable)
        // On failure, the error message is passed to postError; success posts nothing.
        result.onFailure { viewModel.postError(it.message) }
    }
}
