package app.dorteza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmevia.dralarix.databinding.ViewOnboardingStepBinding

/** Inflates the onboarding step row and adds it to [parent]; used as StepView's lazy binding. */
class StepBindingFactory(
    private val context: Context,
    private val parent: ViewGroup,
) : () -> ViewOnboardingStepBinding {
    override fun invoke(): ViewOnboardingStepBinding {
        val binding = ViewOnboardingStepBinding.inflate(LayoutInflater.from(context))
        parent.addView(binding.root)
        return binding
    }
}
