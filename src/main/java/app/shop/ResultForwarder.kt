/*
 * Refreshes the view model on every result callback, ignoring the result's value.
 */
package app.shop

import sh.ResultCallback

class ResultForwarder(
    private val host: ShopViewModel
) : ResultCallback {

    override fun onResult(result: Any) {
        host.refresh()
    }
}
