package app.productedit

/**
 * Handler that swaps two items in the view model's item list.
 */
class ItemSwapHandler(
    private val fragment: ProductEditFragment
) : (Int, Int) -> Unit {
    override fun invoke(firstIndex: Int, secondIndex: Int) {
        // Swap is symmetric, so the index order does not matter. Out-of-range indices throw.
        java.util.Collections.swap(fragment.viewModel.itemList.value, secondIndex, firstIndex)
    }
}
