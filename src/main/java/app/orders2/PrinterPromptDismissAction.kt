/*
 * Marks the printer prompt as shown and shows export progress, like the confirm action but without
 * enabling a printer.
 */
package app.orders2

class PrinterPromptDismissAction(
    private val fragment: OrderListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.preferences.preferences
            .edit()
            .putBoolean("is_order_connect_printer_shown", true)
            .commit()
        fragment.viewModel.showExportProgress()
    }
}
