/*
 * Reloads the fragment's view model data when invoked.
 */
package app.delivery.ui

class RefreshAction(
    private val fragment: DeliveryFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.load()
    }
}
