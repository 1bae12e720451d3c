/*
 * When invoked, navigates from the payment methods screen to the cash on delivery destination.
 */
package app.payments

class CashOnDeliveryAction constructor(
    private val fragment: PaymentMethodsFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.navigator.navigate(viewModel.services.navigation.actions.cashOnDelivery)
    }
}
