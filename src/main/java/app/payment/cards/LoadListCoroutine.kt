/*
 * Loads the printer list through the print manager, publishing the items on success or an error
 * message on failure.
 */
package app.payment.cards

import app.base.ViewUtils
import app.di4.onFailure
import app.di4.onSuccess

class LoadListCoroutine(
	private val viewModel: PrinterListViewModel
) {
	suspend fun run() {
		ViewUtils.asMutable(viewModel.isLoading)
			.value = true
		viewModel.printManager
			.fetchPrinters()
			.onSuccess { items ->
				ViewUtils.asMutable(viewModel.printers)
					.value = items
			}
			.onFailure { cause ->
				viewModel.postError(cause.message)
			}
		// Runs after either branch, so loading also ends on failure.
		ViewUtils.asMutable(viewModel.isLoading)
			.value = false
	}
}
