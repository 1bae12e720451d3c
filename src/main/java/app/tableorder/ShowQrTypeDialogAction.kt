/*
 * Shows the QR type picker for a table as a non-pickup dialog: sticker click runs the export with
 * true, QR code click with false, and copy-link opens the table's link.
 */
package app.tableorder

import androidx.core.os.bundleOf
import app.qrcode.SelectQrTypeDialog
import com.garmevia.dralarix.data.model.TableOrdering.Table

/**
 * Show the QR type selection dialog for a table
 */
class ShowQrTypeDialogAction(
    private val table: Table,
    private val fragment: TableOrderingFragment
) : () -> Unit {
    override fun invoke() {
        SelectQrTypeDialog().apply {
            arguments = bundleOf(
                "is_pickup" to false
            )
            onStickerClick = EnableTableCallback(table, fragment)
            onQrCodeClick = DisableTableCallback(table, fragment)
            onCopyLinkClick = OpenLinkAction(table, this)
        }.show(fragment.childFragmentManager, "select_qr_type")
    }
}
