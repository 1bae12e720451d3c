/*
 * Result callback that asks the view model to reload, ignoring the result value.
 */
package app.payment.cards

import sh.ResultCallback

class ReloadOnComplete(
	private val viewModel: PrinterListViewModel
) : ResultCallback {
    override fun onResult(complete: Any) {
		viewModel.reload()
    }
}
