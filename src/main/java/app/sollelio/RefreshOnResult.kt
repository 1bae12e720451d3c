package app.sollelio

import app.di4.Event

class RefreshOnResult(private val fragment: ArchivedOrderListFragment) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        // The refresh runs only when getContentIfNotHandled returns non-null.
        event.getContentIfNotHandled()?.let { fragment.orderAdapter.refresh() }
    }
}
