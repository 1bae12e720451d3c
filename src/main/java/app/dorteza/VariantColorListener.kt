package app.dorteza

import com.garmevia.dralarix.core.view.VariantColorValueView
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

/** Applies the colour picked in the colour picker dialog to [view] and clears its caption. */
internal class VariantColorListener(private val view: VariantColorValueView) : ColorPickerDialogListener {
    override fun onColorSelected(dialogId: Int, color: Int) {
        // The mask drops the alpha byte, e.g. 0xFF336699 becomes "#336699".
        view.setColor("#%06X".format(0xFFFFFF and color))
        // A picked colour has no preset caption.
        view.setText("")
    }

    override fun onDialogDismissed(dialogId: Int) {}
}
