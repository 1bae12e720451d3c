/*
 * Dialog button handler that removes one product from the order through the dialog fragment's view
 * model.
 */
package app.order

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.order.model.OrderProduct
import kotlinx.coroutines.launch

class ProductConfirmClickListener(
    private val fragment: QuickOrderDialogFragment,
    private val orderProduct: OrderProduct,
) : DialogInterface.OnClickListener {

    /**
     * Removal runs in viewModelScope, so it is not bound to the dialog; the dialog is dismissed at
     * once without waiting, and the button index is ignored.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        val vm = fragment.viewModel
        vm.viewModelScope.launch {
            vm.removeProduct(orderProduct)
        }
        di.dismiss()
    }
}
