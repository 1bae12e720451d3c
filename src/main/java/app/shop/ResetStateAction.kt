/*
 * A zero-argument callback that resets the view model's state holder each time it is invoked.
 */
package app.shop

class ResetStateAction(
    private val viewModel: HomeViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getStateHolder().resetState()
    }
}
