/*
 * Each call inflates a fresh popup layout and shows the view's shared colour adapter as a
 * six-column grid. The new PopupWindow is stored in view.popup and replaces any earlier reference
 * there.
 */
package app.dorteza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import com.garmevia.dralarix.core.view.VariantColorValueView
import com.garmevia.dralarix.databinding.ViewVariantColorPopupBinding

/**
 * Opens the preset colour grid under [view]'s swatch; picking a cell applies it and closes the
 * popup (see VariantColorBinder).
 */
internal class ColorContainerClickListener(
    private val context: Context,
    private val view: VariantColorValueView,
) : () -> Unit {
    override fun invoke() {
        val popupBinding = ViewVariantColorPopupBinding.inflate(LayoutInflater.from(context))
        popupBinding.colorList.layoutManager = GridLayoutManager(context, 6)
        popupBinding.colorList.adapter = view.colorAdapter
        // The last argument makes the popup focusable, so it takes key input while shown; it spans
        // the full width, and its height wraps to the grid.
        view.popup = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply { showAsDropDown(view.binding.colorContainer) }
    }
}
