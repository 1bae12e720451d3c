/*
 * Swaps two entries of the modifier groups list in place, without assigning a new value.
 */
package app.productedit

import java.util.Collections

class VariantSwapper(
    private val fragment: ProductEditFragment
) : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {
        // The cast needs the current value to be a MutableList at runtime.
        val variants = fragment.viewModel.modifierGroups.value as MutableList
        Collections.swap(variants, p2, p1)
    }
}
