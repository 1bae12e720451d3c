/*
 * A factory function that returns the binding of the value layout it places inside the given
 * VariantValueView.
 */
package app.dorteza

import android.content.Context
import android.view.LayoutInflater
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.VariantValueView
import com.garmevia.dralarix.databinding.ViewVariantValueBinding

/** Inflates and attaches `view_variant_value` into [view], returning its binding. */
internal class VariantValueInflater(private val context: Context, private val view: VariantValueView) : () -> ViewVariantValueBinding {
    override fun invoke(): ViewVariantValueBinding {
        // Inflating without attaching returns the layout root that bind needs, and addView then
        // puts that root inside the host view.
        return ViewVariantValueBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_variant_value, view, false).also(view::addView)
        )
    }
}
