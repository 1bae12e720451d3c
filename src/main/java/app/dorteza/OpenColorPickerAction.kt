/*
 * Builds a custom-type picker seeded with the cell's current colour, routes its result to a
 * VariantColorListener, shows it through the host activity and then closes the preset popup.
 */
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
            ColorPickerDialog.newBuilder().apply {
                // The alpha slider and the presets are turned off, so only the custom picker is
                // offered.
                setShowAlphaSlider(false)
                setAllowPresets(false)
                setDialogTitle(R.string.dialog_select_color_title)
                setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                // Falls back to black when the current colour cannot be parsed
                setColor(runCatching { Color.parseColor(view.getColor()) }.getOrDefault(Color.BLACK))
            }.create().apply {
                setColorPickerDialogListener(VariantColorListener(this@OpenColorPickerAction.view))
            }
        // The context must be a FragmentActivity, or this cast throws.
        colorPickerDialog.show(
            (context as FragmentActivity).supportFragmentManager,
            "color_picker",
        )
        // Only the popup closes here, and the dialog stays open.
        view.popup?.dismiss()
    }
}
