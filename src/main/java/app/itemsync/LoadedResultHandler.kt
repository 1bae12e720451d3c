/*
 * Reloads the tax list through the view model whenever a result arrives, and ignores the result
 * value.
 */
package app.itemsync

import sh.k_2

class LoadedResultHandler(private val viewModel: TaxViewModel) : k_2 {
    override fun onResult(result: Any) {
        viewModel.loadTaxes()
    }
}
