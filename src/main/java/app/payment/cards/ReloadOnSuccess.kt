/*
 * Result callback that triggers a view model reload, whatever the result value.
 */
package app.payment.cards

import sh.ResultCallback

class ReloadOnSuccess(
	private val viewModel: PrinterListViewModel
) : ResultCallback {

	override fun onResult(result: Any) {
		viewModel.reload()
	}
}
