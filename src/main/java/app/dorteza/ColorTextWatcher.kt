package app.dorteza

import android.text.Editable
import android.text.TextWatcher
import com.garmevia.dralarix.core.view.VariantColorValueView

/** Keeps [view]'s caption in step with what is typed into its input. */
class ColorTextWatcher(private val view: VariantColorValueView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        view.setText(s?.toString() ?: "")
    }
}
