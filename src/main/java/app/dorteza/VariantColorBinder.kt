package app.dorteza

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isVisible
import extensions.setOnClick
import com.garmevia.dralarix.core.view.VariantColorValueView
import com.garmevia.dralarix.databinding.ViewVariantColorItemColorBinding

/**
 * Renders one colour cell in the preset grid. The special `choose` cell opens the colour picker
 * dialog; any other value is a preset: tapping it immediately applies that colour and closes the
 * popup.
 */
internal class VariantColorBinder(
    private val context: Context,
    private val view: VariantColorValueView,
) : (ViewVariantColorItemColorBinding, Pair<String, String>) -> Unit {
    override fun invoke(
        binding: ViewVariantColorItemColorBinding,
        itemInfo: Pair<String, String>,
    ) {
        val (color, text) = itemInfo
        // "choose" is the only value that is not parsed as a colour.
        val colorChoose = color == "choose"
        with(binding) {
            if (colorChoose) {
                chooseColor.isVisible = true
                inCard.isVisible = false

                // The picker needs context to be a FragmentActivity.
                root.setOnClick(
                    OpenColorPickerAction(binding, view, context)
                )
            } else {
                chooseColor.isVisible = false
                inCard.isVisible = true

                // The cell's border tint comes from the view for this colour value.
                val colorOfCheck: Int = view.tintColorFor(color)
                inCard.setStrokeColor(ColorStateList.valueOf(colorOfCheck))
                // Tapping a preset commits it at once, without a confirm step.
                root.setOnClick(ApplyVariantColorAction(view, color, text))
                // Color.parseColor throws IllegalArgumentException for any other value that is not
                // a parsable colour, so every preset value must parse.
                inCard.setCardBackgroundColor(Color.parseColor(color))
            }
        }
    }
}
