/*
 * Opens the screen for a tapped provider row. Built-in providers other than cash on delivery go to
 * their payment screen, and custom ones go to their custom payment screen.
 */
package app.payments

import com.garmevia.dralarix.data.model.PaymentMethods

class PaymentSelectAction constructor(
    private val item: ProviderItem,
    private val fragment: PaymentMethodsFragment
) : () -> Unit {

    override fun invoke() {
        val payment = item.payment
        val viewModel = fragment.viewModel
        if (payment.payment != null) {
            // Cash on delivery has no screen here, so tapping it does nothing.
            if (payment.id != PaymentMethods.CASH_ON_DELIVERY) {
                viewModel.navigator.navigate(viewModel.services.navigation.actions.forPayment(payment))
            }
        } else {
            val method = payment.customPayment
            if (method != null) {
                viewModel.navigator.navigate(viewModel.services.navigation.actions.forCustomPayment(method))
            }
        }
    }
}
