/*
 * Discards whatever result arrives and calls refresh on the wrapped filter view model.
 */
package app.catalog.viewmodel

import sh.ResultCallback

internal class ProductViewModelReloadListener(
    private val viewModel: ProductFilterViewModel,
) : ResultCallback {
    override fun onResult(result: Any) {
        viewModel.refresh()
    }
}
