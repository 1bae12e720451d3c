/*
 * Callable that asks the home fragment's view model to refresh.
 */
package app.shop

class RefreshLambda(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refresh()
    }
}
