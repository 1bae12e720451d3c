/*
 * Instruction dialog titled with the pickup note string that shows the toolbar done action.
 */
package app.qrcode

import com.garmevia.dralarix.R
import dialogs.CustomInstructionDialog

class PickupInstructionDialog : CustomInstructionDialog() {

    override fun getTitle(): String = getString(R.string.pickup_instruction_dialog_note)
    override fun showsToolbarDone(): Boolean = true

    companion object {
        const val DEFAULT_FLAG = 0x00
    }
}
