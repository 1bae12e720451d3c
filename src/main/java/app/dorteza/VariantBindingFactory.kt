package app.dorteza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmevia.dralarix.databinding.ViewVariantColorValueBinding

/** Inflates the colour value row and adds it to [parent]; used as VariantColorValueView's lazy binding. */
class VariantBindingFactory(
    private val context: Context,
    private val parent: ViewGroup,
) : () -> ViewVariantColorValueBinding {
    override fun invoke(): ViewVariantColorValueBinding {
        val binding = ViewVariantColorValueBinding.inflate(LayoutInflater.from(context))
        parent.addView(binding.root)
        return binding
    }
}
