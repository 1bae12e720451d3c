/*
 * Ignores the result and posts a one-off Event; postValue lets onResult run on any thread.
 */
package app.shop

import sh.ResultCallback
import app.di4.Event

class UnitResultCallback(
    private val viewModel: ShopViewModel
) : ResultCallback {
    override fun onResult(result: Any) {
        viewModel.navigationLiveData.postValue(Event(Unit))
    }
}
