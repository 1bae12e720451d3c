/*
 * Turns each collected Boolean into the banner list's visibility: true shows it, and false sets
 * GONE so it takes no layout space.
 */
package app.shop

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class BannerVisibilitySetter(
    private val fragment: HomeFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.rvBanners.visibility = if (value) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
