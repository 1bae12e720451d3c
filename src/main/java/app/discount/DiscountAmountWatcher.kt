/*
 * Pushes every edit of the value field into the view model's discountValue; the other two
 * callbacks do nothing.
 */
package app.discount

import android.text.Editable
import android.text.TextWatcher

class DiscountAmountWatcher(
    private val owner: CreateDiscountFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val input = s.toString()
        // Surrounding whitespace is dropped, so " 15 " is stored as "15".
        val cleaned = input.trim().toString()
        owner.viewModel.discountValue.value = cleaned
    }
}
