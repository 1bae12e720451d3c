/*
 * Confirms the printer prompt: marks it shown in preferences, enables the printer for the current
 * store's settings id, then shows export progress.
 */
package app.orders2

class PrinterPromptConfirmAction(
    private val fragment: OrderListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.preferences.sharedPreferences
            .edit()
            .putBoolean("is_order_connect_printer_shown", true)
            .commit()
        fragment.viewModel.productRepository.enablePrinter(
            fragment.viewModel.userRepository.store.settings.id
        )
        fragment.viewModel.showExportProgress()
    }
}
