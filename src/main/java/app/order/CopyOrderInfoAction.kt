/*
 * A no-argument callback that copies the row's value, never its title, to the clipboard, using the
 * binding root view's context.
 */
package app.order

import app.base.ViewUtils
import com.garmevia.dralarix.databinding.ItemOrderDetailInfoBinding

class CopyOrderInfoAction(
    private val binding: ItemOrderDetailInfoBinding,
    private val orderInfo: DetailRow
) : () -> Unit {

    override fun invoke() {
        val context = binding.root.context
        ViewUtils.copyToClipboard(context, orderInfo.value)
    }
}
