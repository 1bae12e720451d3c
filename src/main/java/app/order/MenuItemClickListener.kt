/*
 * Acts on a pick from a dialog list of (code, label) pairs for one product group: code 100
 * processes the group, and 200 reprints its tickets.
 */
package app.order

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.order.model.OrderProductGroup
import kotlinx.coroutines.launch

class MenuItemClickListener(
    private val menuItems: MutableList<Pair<Int, String>>,
    private val fragment: QuickOrderDialogFragment,
    private val orderProductGroup: OrderProductGroup
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Dismisses first, so codes other than 100 and 200 only close the dialog.
        dialog.dismiss()
        // which indexes menuItems, so the list must follow the order of the dialog's items.
        when (menuItems[which].first) {
            100 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.processGroup(orderProductGroup)
                }
            }
            200 -> {
                fragment.viewModel.reprintTickets(orderProductGroup.id)
            }
        }
    }
}
