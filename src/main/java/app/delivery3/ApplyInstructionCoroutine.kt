/*
 * Applies an instruction through the view model, passing the clear flag along, when its text has
 * content; null or blank text instead deselects the order.
 */
package app.delivery3

import home.HomeViewModel
import com.garmevia.dralarix.data.model.Instruction
import util.StringUtils

suspend fun applyInstructionCoroutine(instruction: Instruction, viewModel: HomeViewModel, clear: Boolean) {

    val instructionText = instruction.instruction

    if (instructionText != null && !StringUtils.isBlank(instructionText)) {

        viewModel.updateDelivery(instruction, clear)
    }
    else {
        viewModel.setSelectedOrder(null)
    }
}
