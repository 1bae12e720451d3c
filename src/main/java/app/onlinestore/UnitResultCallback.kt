package app.onlinestore

import app.di4.Event
import sh.ResultCallback

class UnitResultCallback(private val viewModel: StoreSettingsViewModel) : ResultCallback<Any> {
    // Any result is forwarded to the view model as a one-shot event.
    override fun onResult(result: Any) {
        viewModel.resultReceivedEvent.k(Event(Unit))
    }
}
