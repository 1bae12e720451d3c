package app.customer.ui

/**
 * Callback that asks the paging adapter to retry its failed loads.
 */
class RefreshAction(private val fragment: CustomerListFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter.retry()
    }
}
