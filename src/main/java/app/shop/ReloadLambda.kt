/*
 * Callable that, like RefreshLambda, calls the view model's refresh.
 */
package app.shop

class ReloadLambda(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refresh()
    }
}
