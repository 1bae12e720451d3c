/*
 * Writes each observed instruction value into the instruction input field.
 */
package app.pickup

import app.base.ViewUtils
import com.garmevia.dralarix.databinding.FragmentPickupBinding

class SetInstructionTextLambda(
    private val binding: FragmentPickupBinding
) : (String) -> Unit {
    override fun invoke(value: String) {
        ViewUtils.setInputText(binding.instruction, value)
    }
}
