/*
 * No-argument callback that only forwards to onAccessPayoutsClicked on the view model.
 */
package app.payments

class NavigateBackLambda(private val fragment: PaymentMethodsFragment) : () -> Unit {
    override fun invoke() {
                fragment.viewModel.onAccessPayoutsClicked()
    }
}
