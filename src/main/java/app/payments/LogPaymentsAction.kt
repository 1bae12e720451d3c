/*
 * When invoked, starts the tracking service's chat with the "payments" topic.
 */
package app.payments

class LogPaymentsAction constructor(
    private val fragment: PaymentMethodsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.trackingService.startIntercomChat("payments")
    }
}
