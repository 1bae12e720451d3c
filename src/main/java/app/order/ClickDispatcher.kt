/*
 * Dispatches a click by its integer action. With 0, target is the quick order dialog, and the
 * current order's button action runs with a callback bound to that dialog and order. Otherwise,
 * target and view go to ButtonActionHandler.handle.
 */
package app.order

import android.view.View
import actions.ButtonActionHandler

class ClickDispatcher(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val fragment = target as QuickOrderDialogFragment
                val order = fragment.viewModel.orderState.value
                // With no current order, the click does nothing.
                if (order != null) {
                    // The button's tag tells which order action it stands for
                    val code = fragment.binding.orderButton.tag as OrderButton.Code
                    val context = fragment.requireContext()
                    handleOrderButton(
                        code,
                        context,
                        order,
                        QuickOrderDialogFragment.OrderActionCallback(fragment, order)
                    )
                }
            }
            else -> ButtonActionHandler.handle(target as ButtonActionHandler, v)
        }
    }
}
