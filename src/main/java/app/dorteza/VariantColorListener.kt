package app.dorteza

import com.garmevia.dralarix.core.view.VariantColorValueView
import picker.ColorPickerListener

/** Applies the colour picked in the colour picker dialog to [view] and clears its caption. */
internal class VariantColorListener(private val view: VariantColorValueView) : ColorPickerListener {
    override fun onColorSelected(color: Int) {
        // The mask drops the alpha byte, e.g. 0xFF336699 becomes "#336699".
        view.color = "#%06X".format(0xFFFFFF and color)
        // A picked colour has no preset caption.
        view.text = ""
    }

    override fun onDialogDismissed() {}
}
