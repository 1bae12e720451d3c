/*
 * When invoked, re-registers the view model's product listeners.
 */
package app.category

class ReloadCategoryAction(private val fragment: CategoryEditFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.registerProductListeners()
    }
}
