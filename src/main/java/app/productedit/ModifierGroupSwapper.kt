/*
 * Swaps two entries of the view model's images list in place.
 */
package app.productedit

import java.util.Collections

class ModifierGroupSwapper(
    private val fragment: ProductEditFragment
) : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {
        // Swapping is symmetric, so the order of p1 and p2 does not change the result.
        Collections.swap(fragment.viewModel.images, p2, p1)
    }
}
