/*
 * Posts Event(true) to the view model's events whenever any result arrives, ignoring its value.
 */
package app.sollelio

import app.di4.Event
import sh.ResultCallback

class ArchiveResultListener(
    private val viewModel: OrdersViewModel
) : ResultCallback {
    override fun onResult(result: Any) {
        viewModel.events.postValue(Event(true))
    }
}
