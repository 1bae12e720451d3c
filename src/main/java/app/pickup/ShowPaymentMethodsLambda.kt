/*
 * Opens the payment methods sheet with the current selection, which may be null.
 */
package app.pickup

import app.payment.methods.PaymentMethodsSheet

class ShowPaymentMethodsLambda(private val fragment: PickupFragment) : () -> Unit {

    override fun invoke() {
        val paymentItemsValue = fragment.viewModel.paymentItems.value
        PaymentMethodsSheet.newInstance(paymentItemsValue).show(fragment.getChildFragmentManager(), "select_payment")
    }
}
