/*
 * Swaps two products in the edited category's list when the user reorders them.
 */
package app.category

import java.util.Collections

class SwapProductsAction(private val fragment: CategoryEditFragment) : (Int, Int) -> Unit {
    override fun invoke(idx1: Int, idx2: Int) {
        val viewModel = fragment.viewModel
        val category = viewModel.categoryState.value
        // The swap mutates the current list in place; the copy then republishes the category.
        Collections.swap(category.products, idx2, idx1)
        // A manual reorder switches the category to manual sorting
        viewModel.categoryState.value = category.copy(defaultSorting = "manual")
    }
}
