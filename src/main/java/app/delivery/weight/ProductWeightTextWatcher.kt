package app.delivery.weight

import android.text.Editable
import android.text.TextWatcher
import com.garmevia.dralarix.data.model.WeightRequiredProduct

/**
 * Writes the typed weight into the product itself; text that is not a number stores null.
 */
class ProductWeightTextWatcher(private val product: WeightRequiredProduct) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        product.weight = "$s".replace(",", ".").toDoubleOrNull()
    }
}
