/*
 * Copies the given text to the clipboard; the phone text view only supplies the context.
 */
package app.customer2

import app.base.ViewUtils
import com.garmevia.dralarix.databinding.ItemCustomerInfoBinding

class CopyCustomerInfoAction(private val binding: ItemCustomerInfoBinding, val text: String) : () -> Unit {
    override fun invoke() {
        ViewUtils.copyToClipboard(binding.phoneText.context, text)
    }
}
