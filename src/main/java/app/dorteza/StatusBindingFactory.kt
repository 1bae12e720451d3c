package app.dorteza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmevia.dralarix.databinding.ViewStatusViewBinding

/** Inflates the status row and adds it to [parent]; used as StatusView's lazy binding. */
class StatusBindingFactory(
    private val context: Context,
    private val parent: ViewGroup,
) : () -> ViewStatusViewBinding {
    override fun invoke(): ViewStatusViewBinding {
        val binding = ViewStatusViewBinding.inflate(LayoutInflater.from(context))
        parent.addView(binding.root)
        return binding
    }
}
