/*
 * Creates the binding for one colour cell and can add that cell to a parent.
 */
package app.dorteza

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.ViewVariantColorItemColorBinding

class VariantColorItemInflater {
    /** Inflates and optionally attaches `view_variant_color_item_color` to [group]. */
    operator fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToRoot: Boolean,
    ): ViewVariantColorItemColorBinding = ViewVariantColorItemColorBinding.bind(
        inflater.inflate(R.layout.view_variant_color_item_color, group, false).also {
            // Inflating without attaching returns the cell itself, which bind needs, so the cell
            // is added here instead.
            if (attachToRoot) group?.addView(it)
        }
    )
}
