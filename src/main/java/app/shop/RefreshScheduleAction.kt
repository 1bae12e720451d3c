/*
 * Callback that delegates straight to the fragment's handleShareClick.
 */
package app.shop

class RefreshScheduleAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.handleShareClick()
    }
}
