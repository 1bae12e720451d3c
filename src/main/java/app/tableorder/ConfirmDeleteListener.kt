/*
 * Handles the plain delete confirmation: it sends the table from collectTable as a "delete" result
 * under "TableOrdering", then closes the alert and the edit dialog.
 */
package app.tableorder

import android.content.DialogInterface
import androidx.core.os.bundleOf
import app.core.parse.setFragmentResult

/**
 * Handle confirm delete table
 */
class ConfirmDeleteListener(private val dialog: TableEditFragment) : DialogInterface.OnClickListener {
    /**
     * The parameter is the alert; the labelled reference is the edit fragment.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        setFragmentResult(
            bundleOf("delete" to this@ConfirmDeleteListener.dialog.collectTable()),
            this@ConfirmDeleteListener.dialog,
            "TableOrdering"
        )
        dialog.dismiss()
        this@ConfirmDeleteListener.dialog.dismiss()
    }
}
