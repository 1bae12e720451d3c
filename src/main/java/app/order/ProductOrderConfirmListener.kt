/*
 * On any button press, starts cancelling the given product in the view model's scope and closes
 * the dialog without waiting for that call.
 */
package app.order

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.order.model.OrderProduct
import kotlinx.coroutines.launch

class ProductOrderConfirmListener(private val fragment: OrderDetailFragment, private val orderProduct: OrderProduct) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    val viewModel = fragment.viewModel
    // The launched call is not tied to the dialog, so dismissing the dialog does not stop it.
    viewModel.viewModelScope.launch {
      viewModel.onCancel(orderProduct)
    }
    dialog.dismiss()
  }
}
