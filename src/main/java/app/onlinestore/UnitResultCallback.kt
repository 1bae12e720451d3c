package app.onlinestore

import app.di4.Event
import sh.ResultCallback

class UnitResultCallback(private val viewModel: StoreSettingsViewModel) : ResultCallback {
    // Any result is forwarded to the view model as a one-shot event, which shows the domain set-up
    // dialog.
    override fun onResult(result: Any) {
        viewModel.refresh.value = Event(Unit)
    }
}
