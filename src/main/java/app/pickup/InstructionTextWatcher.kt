package app.pickup

import android.text.Editable
import android.text.TextWatcher

/**
 * Copies the instruction field's text into the view model's instruction. The field can't take
 * focus, so it only sees text set from code; an unchanged text is not written back, so the
 * instruction observer that sets the field does not start again.
 */
class InstructionTextWatcher(private val fragment: PickupFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        val instruction = fragment.viewModel.instructionData
        if (instruction.value != text) instruction.value = text
    }
}
