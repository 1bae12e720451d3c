package app.delivery.weight

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the shared weight field's text in the view model.
 */
class WeightTextWatcher(private val fragment: DeliveryProductWeightFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.weightText.value = "$s"
    }
}
