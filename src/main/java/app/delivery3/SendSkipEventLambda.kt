/*
 * Asks the fragment's view model to send its skip event when invoked.
 */
package app.delivery3

class SendSkipEventLambda(private val fragment: DeliveryListFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.let { vm ->
            vm.sendSkipEvent()
        }
    }
}
