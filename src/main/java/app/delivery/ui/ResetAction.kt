/*
 * A callable that resets the fragment's view model when invoked.
 */
package app.delivery.ui

class ResetAction(private val fragment: DeliveryFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.reset()
    }
}
