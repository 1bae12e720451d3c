package app.sollelio

import app.di4.Event

class RefreshOnResult(private val fragment: ArchivedOrderListFragment) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        // The call runs only when getIfNotHandled returns non-null.
        event.getIfNotHandled()?.let { fragment.orderAdapter.d() }
    }
}
