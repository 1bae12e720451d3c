/*
 * Resets the view model's order options to their defaults when invoked.
 */
package app.delivery3

class RefreshLambda(private val fragment: DeliveryListFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.setDefaultOrderOptions()
    }
}
