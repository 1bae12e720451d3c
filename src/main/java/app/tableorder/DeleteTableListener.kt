/*
 * Handles the delete button shown for the store's only table: it sends collectTable's table as a
 * "delete" result under "TableOrdering", then closes the alert and the edit dialog.
 */
package app.tableorder

import android.content.DialogInterface
import androidx.core.os.bundleOf
import app.core.parse.setFragmentResult

/**
 * Handle delete table
 */
class DeleteTableListener(private val dialog: TableEditFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        setFragmentResult(
            bundleOf("delete" to this@DeleteTableListener.dialog.collectTable()),
            this@DeleteTableListener.dialog,
            "TableOrdering"
        )
        dialog.dismiss()
        this@DeleteTableListener.dialog.dismiss()
    }
}
