/*
 * When invoked, opens the "payments" deep link through the view model.
 */
package app.payments

class NavigateToPaymentsAction constructor(
    private val fragment: PaymentMethodsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.openDeepLink("payments")
    }
}
