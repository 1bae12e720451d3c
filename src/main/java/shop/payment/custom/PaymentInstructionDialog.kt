/*
 * Instruction dialog with the toolbar's done action turned off and the note string as its title.
 */
package shop.payment.custom

import dialogs.CustomInstructionDialog
import com.garmevia.dralarix.R

class PaymentInstructionDialog : CustomInstructionDialog() {
    override fun showsToolbarDone(): Boolean = false

    override fun getTitle() = getString(R.string.instruction_dialog_note)
}
