/*
 * Invoked as a callback, opens the fragment's add-modifier-group screen.
 */
package app.productedit

class ScreenRefreshAction(
    private val fragment: ProductEditFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.openAddModifierGroup()
    }
}
