/*
 * Forwards a picker result to the view model's cross-sell handler only when it is a
 * CrossSellGroup; any other result type is ignored.
 */
package app.productedit

import com.garmevia.dralarix.data.model.CrossSellGroup
import sh.ResultCallback

class ProductResultCallback(val owner: ProductEditViewModel) : ResultCallback {
    override fun onResult(result: Any) {
        val resultValue = result
        if (resultValue is CrossSellGroup) {
            owner.onCrossSellGroupSelected(result as CrossSellGroup)
        }
    }
}
