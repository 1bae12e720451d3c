/*
 * Writes each observed preparation time into the estimated time input.
 */
package app.pickup

import app.base.ViewUtils
import com.garmevia.dralarix.databinding.FragmentPickupBinding

class SetEstimatedTimeTextLambda(
    private val binding: FragmentPickupBinding
) : (String) -> Unit {

    override fun invoke(value: String) {
        ViewUtils.setInputText(binding.estimatedTime, value)
    }
}
