/*
 * Click action for one review row. At call time it fetches the analytics tracker and the screen
 * registry from the running Koin container, then navigates to that review's detail screen. It
 * throws if Koin has not been started.
 */
package app.listitems

import app.fragment.factory.ScreenRegistry
import com.garmevia.dralarix.data.model.Review
import org.koin.core.context.GlobalContext
import navigation.AnalyticsTracker

internal class ObserveSearchStateAction(
    private val item: ListItem.ItemEntry<Review>
) : () -> Unit {
    override fun invoke() {
        // The container is looked up again on every invocation, so nothing is cached between
        // clicks.
        val trackerApplication = GlobalContext.getKoinApplicationOrNull()
            ?: error("KoinApplication has not been started")
        val eventSender: AnalyticsTracker =
            trackerApplication.koin.get<AnalyticsTracker>()
        val registryApplication = GlobalContext.getKoinApplicationOrNull()
            ?: error("KoinApplication has not been started")
        val screenRegistry =
            registryApplication.koin.get<ScreenRegistry>()
        eventSender.navigateTo(screenRegistry.store.extensions.reviews.reviewDetail(item.item))
    }
}
