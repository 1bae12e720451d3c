/*
 * Invoked as a callback, resets the view model's selected variant to null.
 */
package app.productedit

class ClearSelectionAction(
    private val fragment: ProductEditFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.setSelectedVariant(null)
    }

}
