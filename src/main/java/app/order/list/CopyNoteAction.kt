/*
 * A no-argument callback that copies a product group's note to the clipboard, using the context of
 * the bound row's root view.
 */
package app.order.list

import app.base.ViewUtils
import app.order.model.OrderProductGroup
import com.garmevia.dralarix.databinding.ItemOrderProductGroupsBinding

class CopyNoteAction(
    private val binding: ItemOrderProductGroupsBinding,
    private val group: OrderProductGroup,
) : () -> Unit {
    override fun invoke() {
        ViewUtils.copyToClipboard(binding.root.context, group.note)
    }
}
