package app.dorteza

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.VariantColorValueView
import com.garmevia.dralarix.databinding.ViewVariantColorItemColorBinding
import com.jaredrummler.android.colorpicker.ColorPickerDialog

/** Opens the colour picker dialog for the given colour cell to choose a custom colour. */
internal class OpenColorPickerAction(
    binding: ViewVariantColorItemColorBinding,
    private val view: VariantColorValueView,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val colorPickerDialog =
            ColorPickerDialog.Builder().apply {
                e = false
                f = false
                a = R.string.dialog_select_color_title
                b = 0
                // Falls back to black when the current colour cannot be parsed
                d = runCatching { Color.parseColor(view.color) }.getOrDefault(Color.BLACK)
            }.a().apply {
                J = VariantColorListener(view)
            }
        // Throws ClassCastException unless context is a FragmentActivity.
        colorPickerDialog.o(
            (context as FragmentActivity).supportFragmentManager,
            "color_picker",
        )
        // Closes the preset popup once the dialog is shown; nothing happens when no popup exists.
        view.popup?.dismiss()
    }
}
