/*
 * Callback that resets the order options on the fragment's view model when invoked.
 */
package app.delivery3

class ClearLambda(private val fragment: DeliveryListFragment) : () -> Unit {

    override fun invoke() {

        val viewModel = fragment.viewModel

        viewModel.resetOrderOptions()
    }
}
