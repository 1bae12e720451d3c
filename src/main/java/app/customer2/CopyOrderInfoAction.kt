/*
 * Copies the given text to the clipboard; the value view only supplies the context.
 */
package app.customer2

import app.base.ViewUtils
import com.garmevia.dralarix.databinding.ItemOrderDetailInfoBinding

class CopyOrderInfoAction(private val binding: ItemOrderDetailInfoBinding, val text: String) : () -> Unit {
    override fun invoke() {
        ViewUtils.copyToClipboard(binding.value.context, text)
    }
}
