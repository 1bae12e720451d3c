/*
 * Asks the fragment's view model to send its cancel event when invoked.
 */
package app.delivery3

class SendCancelEventLambda(private val fragment: DeliveryListFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.let { vm ->
            vm.sendCancelEvent()
        }
    }
}
