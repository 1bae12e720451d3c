/*
 * Forwards a picker result to the view model's modifier-group handler only when it is a
 * ModifierGroup; any other result type is ignored.
 */
package app.productedit

import com.garmevia.dralarix.data.model.ModifierGroup
import sh.ResultCallback

class SecondaryResultCallback(val owner: ProductEditViewModel) : ResultCallback {
    override fun onResult(result: Any) {
        val resultValue = result
        if (resultValue is ModifierGroup) {
            owner.onModifierGroupSelected(result as ModifierGroup)
        }
    }
}
