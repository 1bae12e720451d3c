/*
 * Asks the fragment's view model to send its confirm event when invoked.
 */
package app.delivery3

class SendConfirmEventLambda(private val fragment: DeliveryListFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.let { vm ->
            vm.sendConfirmEvent()
        }
    }
}
