package app.dorteza

import com.garmevia.dralarix.core.view.VariantColorValueView

/** Applies a preset colour and caption to [view] and dismisses its popup. */
internal class ApplyVariantColorAction(
    private val view: VariantColorValueView,
    private val color: String,
    private val text: String,
) : () -> Unit {
    /**
     * Colour and caption are both set before the popup closes.
     */
    override fun invoke() {
        view.setColor(color)
        view.setText(text)
        // Does nothing to the popup when it is null.
        view.popup?.dismiss()
    }
}
