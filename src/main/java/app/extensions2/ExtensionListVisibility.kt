package app.extensions2

/** Shows or hides the list's refresh spinner (posted to the refresh layout). */
class ExtensionListVisibility(
    private val fragment: ExtensionListFragment,
    private val isRefreshing: Boolean,
) : Runnable {
    override fun run() {
        fragment.binding.refreshLayout.isRefreshing = isRefreshing
    }
}
