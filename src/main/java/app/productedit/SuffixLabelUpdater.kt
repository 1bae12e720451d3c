/*
 * Shows the chosen ProductUnit's label as the suffix text of the product unit input field.
 */
package app.productedit

import com.garmevia.dralarix.data.model.ProductUnit

class SuffixLabelUpdater(
    private val fragment: ProductEditFragment
) : Function1<ProductUnit, Unit> {
    override fun invoke(p1: ProductUnit) {
        fragment.binding.tilProductUnit.setSuffixText(p1.label)
    }
}
