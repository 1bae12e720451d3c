/*
 * Feeds each Boolean from the flow to one BannerVisibilitySetter bound to the fragment, which
 * shows or hides the banner list.
 */
package app.shop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class BannerVisibilityCollector(
    private val visibilityFlow: Flow<Boolean>,
    private val fragment: HomeFragment
) {
    suspend fun collect() {
        // collectLatest cancels an unfinished emit when a newer value arrives.
        visibilityFlow.collectLatest(BannerVisibilitySetter(fragment)::emit)
    }
}
