/*
 * Updates one printer's availability via the print manager and posts a fresh copy of the printer
 * list, swapping in the returned printer on success.
 */
package app.payment.cards

import app.base.ViewUtils
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Printer

class LoadItemCoroutine(
	private val viewModel: PrinterListViewModel,
	private val item: Printer,
	private val selected: Boolean
) {
	suspend fun run() {
		// If item is no longer in the list, indexOf gives -1 and the posted copy stays unchanged;
		// a null list posts null.
		viewModel.printManager
			.updatePrinterAvailability(item, selected)
			.onSuccess { newItem ->
				ViewUtils.asMutable(viewModel.printers)
					.postValue(viewModel.printers.value?.toMutableList()?.also { values ->
						values.indexOf(item).takeIf { it >= 0 }?.let { index ->
							values[index] = newItem
						}
					})
			}
			.onFailure { cause ->
				// Re-emit the unchanged list so observers drop the pending change
				ViewUtils.asMutable(viewModel.printers)
					.postValue(viewModel.printers.value?.toList())
				viewModel.postInfo(cause.message)
			}
	}
}
