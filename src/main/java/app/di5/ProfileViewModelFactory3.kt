/*
 * Builds a PaymentInstructionsViewModel from a PaymentProvider taken from the definition
 * parameters and the PaymentRepository that the scope's a call returns.
 */
package app.di5

import mv.a
import app.clicks.PaymentInstructionsViewModel
import app.delivery4.PaymentRepository
import app.payment.PaymentProvider
import jv.a_2
import kotlin.jvm.functions.Function2
import mv.d_2

object ProfileViewModelFactory3 : Function2<d_2, a_2, PaymentInstructionsViewModel> {
    override fun invoke(viewModelScope: d_2, definitionParams: a_2): PaymentInstructionsViewModel {
        // The first component of the definition parameters is taken as the PaymentProvider.
        val (paymentProvider: PaymentProvider) = definitionParams
        return PaymentInstructionsViewModel(
            paymentProvider,
            viewModelScope.a(null, PaymentRepository::class, null)
        )
    }
}
