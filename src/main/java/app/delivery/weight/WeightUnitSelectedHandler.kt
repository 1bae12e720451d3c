/*
 * Sets the picked unit on the product in place and asks the fragment to rebind its row. The list
 * itself does not change, so the row is not redrawn on its own.
 */
package app.delivery.weight

import com.garmevia.dralarix.data.model.WeightRequiredProduct
import com.garmevia.dralarix.data.model.WeightUnit

class WeightUnitSelectedHandler(private val product: WeightRequiredProduct, private val fragment: DeliveryProductWeightFragment) : (WeightUnit) -> Unit {
    override fun invoke(unit: WeightUnit) {
        product.weightUnit = unit
        fragment.notify(product)
    }
}
