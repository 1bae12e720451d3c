/*
 * Passes a group's more-button tap to the adapter's onGroupMoreClick listener, with the button
 * view and the group; it does nothing while no listener is set.
 */
package app.order.list

import app.order.model.OrderProductGroup
import com.garmevia.dralarix.databinding.ItemOrderProductGroupsBinding

class GroupMoreAction(
    private val adapter: OrderGroupAdapter,
    private val binding: ItemOrderProductGroupsBinding,
    private val group: OrderProductGroup,
) : () -> Unit {
    override fun invoke() {
        adapter.onGroupMoreClick?.invoke(binding.btnGroupMore, group)
    }
}
