/*
 * Shows or hides the toolbar's delete action to match the given Boolean.
 */
package app.productedit

import com.garmevia.dralarix.R

class DeleteMenuVisibilityUpdater(
    private val fragment: ProductEditFragment
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // If the menu has no such item, the safe call leaves everything unchanged.
        fragment.binding.toolbar.menu.findItem(R.id.action_delete)?.apply {
            isVisible = p1
        }
    }
}
