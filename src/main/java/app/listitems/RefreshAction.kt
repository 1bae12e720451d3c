/*
 * Invokable action that calls retry() on the fragment's sortOptions.
 */
package app.listitems

internal class RefreshAction(
    private val fragment: ReviewListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.sortOptions.retry()
    }
}
