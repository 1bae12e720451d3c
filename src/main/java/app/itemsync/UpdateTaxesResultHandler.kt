/*
 * Reloads the tax list when the "update_taxes" result arrives, and ignores the result value.
 */
package app.itemsync

import sh.k_2

class UpdateTaxesResultHandler(private val viewModel: TaxViewModel) : k_2 {
    override fun onResult(result: Any) {
        viewModel.loadTaxes()
    }
}
