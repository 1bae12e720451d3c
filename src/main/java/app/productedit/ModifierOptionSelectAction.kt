/*
 * Adds the chosen ProductUnit to the view model's units adapter, after passing the adapter through
 * notNull.
 */
package app.productedit

import app.base.notNull
import com.garmevia.dralarix.data.model.ProductUnit

class ModifierOptionSelectAction(
    private val fragment: ProductEditFragment
) : Function1<ProductUnit, Unit> {
    override fun invoke(p1: ProductUnit) {
        fragment.viewModel.apply {
            notNull(unitsAdapter).add(p1)
        }
    }
}
