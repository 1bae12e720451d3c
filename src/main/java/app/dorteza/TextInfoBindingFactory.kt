package app.dorteza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmevia.dralarix.databinding.LayoutTextInfoBinding

/** Inflates the text info layout and adds it to [parent]; used as TextInfoView's lazy binding. */
class TextInfoBindingFactory(
    private val context: Context,
    private val parent: ViewGroup,
) : () -> LayoutTextInfoBinding {
    override fun invoke(): LayoutTextInfoBinding {
        val binding = LayoutTextInfoBinding.inflate(LayoutInflater.from(context))
        parent.addView(binding.root)
        return binding
    }
}
