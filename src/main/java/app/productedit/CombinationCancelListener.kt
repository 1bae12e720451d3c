/*
 * When a dialog is cancelled, passes the combination captured at construction to the fragment's
 * notifyVariantChanged.
 */
package app.productedit

import android.content.DialogInterface
import com.garmevia.dralarix.data.model.ProductCombination

class CombinationCancelListener(
    private val combination: ProductCombination,
    private val fragment: ProductEditFragment,
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        fragment.notifyVariantChanged(combination)
    }
}
