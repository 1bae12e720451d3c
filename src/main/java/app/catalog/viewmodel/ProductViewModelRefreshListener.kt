/*
 * Callback that ignores the delivered result and refreshes the filter view model.
 */
package app.catalog.viewmodel

import sh.ResultCallback

internal class ProductViewModelRefreshListener(
    private val viewModel: ProductFilterViewModel,
) : ResultCallback {
    override fun onResult(result: Any) {
        viewModel.refresh()
    }
}
