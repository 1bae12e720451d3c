package app.order

import android.app.AlertDialog
import android.widget.EditText
import kotlin.jvm.internal.Ref

/**
 * Reasons and the other-reason flag are shared through Ref holders, so the listener reads and
 * changes the same values.
 */
class RefundItemsDialogAction(
    private val input: EditText,
    private val reasons: Ref.ObjectRef<Array<String>>,
    private val fragment: CancelReasonDialogFragment,
    private val isOtherReason: Ref.BooleanRef
) : Function0<Unit> {
    override fun invoke() {
        // Shows the reasons as a list; the listener handles the chosen item
        AlertDialog.Builder(input.context)
            .setItems(reasons.element, CancelReasonClickListener(fragment, reasons, isOtherReason))
            .show()
    }
}
