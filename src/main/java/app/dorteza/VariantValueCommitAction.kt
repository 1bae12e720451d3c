package app.dorteza

import app.base.hideKeyboard
import com.garmevia.dralarix.core.view.VariantColorValueView

/**
 * Forwards the current colour and caption of [view] to [onValueChanged], then focuses the input
 * and hides the keyboard.
 */
internal class VariantValueCommitAction(
    private val onValueChanged: ((String, String) -> Unit),
    private val view: VariantColorValueView,
) : () -> Unit {
    override fun invoke() {
        val color = view.getColor()
        val text = view.getText()

        // Both values are read before focus changes.
        onValueChanged(color, text)
        with(view.binding.variantColorLayout.editText) {
            // When the input has no EditText, no focus is requested but the keyboard is still
            // hidden.
            this?.requestFocus()
        }
        view.hideKeyboard()
    }
}
