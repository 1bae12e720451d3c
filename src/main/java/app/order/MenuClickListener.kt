/*
 * Dismisses the menu dialog, then acts on the numeric id held as the first value of the picked
 * pair; ids other than 200 and 100 do nothing.
 */
package app.order

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.order.model.OrderProductGroup
import kotlinx.coroutines.launch

class MenuClickListener(
    private val menuItems: List<Pair<Any, Any>>,
    private val fragment: OrderDetailFragment,
    private val group: OrderProductGroup
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        // The first value of each menu pair is the item id
        when ((menuItems[which].first as Number).toInt()) {
            200 -> {

                fragment.viewModel.reprintTickets(group.id)
            }

            100 -> {
                // The load is launched in viewModelScope, so it is cancelled with the view model
                // rather than tied to the dismissed dialog.
                fragment.viewModel.viewModelScope.launch {
                    OrderLoader(fragment.viewModel, group).run()

                }
            }

        }
    }
}
