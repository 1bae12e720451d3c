/*
 * Handles a pick from the reason list by filling the reason field with the chosen text and
 * recording whether the custom-reason entry was picked.
 */
package app.order

import android.content.DialogInterface
import androidx.core.view.isVisible
import app.base.ViewUtils
import kotlin.jvm.internal.Ref

class CancelReasonClickListener(private val fragment: CancelReasonDialogFragment, private val reasons: Ref.ObjectRef<Array<String>>, private val isOtherReason: Ref.BooleanRef) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    // The index comes straight from the list, so the array behind the shared holder must match the
    // items shown.
    ViewUtils.setInputText(fragment.binding.tilReason, reasons.element[which])
    // The last entry stands for a custom reason typed by the user
    isOtherReason.element = which == reasons.element.size - 1
    fragment.binding.tilReasonOther.isVisible = isOtherReason.element
  }
}
