/*
 * Opens the instruction dialog, seeded with the field's current text and with the instruction
 * marked as required.
 */
package app.pickup

import androidx.core.os.bundleOf
import app.base.inputText
import app.qrcode.PickupInstructionDialog
import com.garmevia.dralarix.databinding.FragmentPickupBinding

class ShowInstructionDialogLambda(private val binding: FragmentPickupBinding, private val fragment: PickupFragment) : () -> Unit {

    override fun invoke() {
        val instructionLayoutText = binding.instruction.inputText()
        val dialog = PickupInstructionDialog()
        dialog.setArguments(bundleOf(
            "arg_initial" to instructionLayoutText,
            "arg_is_inst_req" to true
        ))
        // The dialog is shown in the child fragment manager, where PickupFragment registers its
        // child result listeners.
        dialog.show(fragment.getChildFragmentManager(), null)
    }
}
