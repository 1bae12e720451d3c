/*
 * Marks one variant as out of stock with zero stock quantity, then tells the fragment that this
 * variant changed.
 */
package app.productedit

import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.ProductStatus

class OutOfStockAction(
    private val variant: ProductCombination,
    private val fragment: ProductEditFragment
) : Function0<Unit> {
    override fun invoke() {
        variant.apply {
            status = ProductStatus.OUT_OF_STOCK
            stockQuantity = 0
        }
        // The variant is changed in place first, so the notification sees the updated status and
        // quantity.
        fragment.notifyVariantChanged(variant)
    }
}
