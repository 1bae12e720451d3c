/*
 * Opens the table's link through ViewUtils in the QR dialog's context; a table without a link does
 * nothing.
 */
package app.tableorder

import app.base.ViewUtils
import com.garmevia.dralarix.data.model.TableOrdering.Table
import app.qrcode.SelectQrTypeDialog

/**
 * Open the table link
 */
class OpenLinkAction(
    private val table: Table,
    private val dialog: SelectQrTypeDialog
) : () -> Unit {
    override fun invoke() {
        table.link?.let {
            ViewUtils.openLink(dialog.requireContext(), it)
        }
    }
}
