package app.listitems

import app.fragment.factory.ScreenRegistry
import com.garmevia.dralarix.data.model.Review
import di.KoinHolder
import events.EventSender
import navigation.AnalyticsTracker

internal class ObserveSearchStateAction(
    private val item: ListItem.ItemEntry<Review>
) : () -> Unit {
    /**
     * Both dependencies are fetched from the Koin root scope on each click rather than held. If
     * Koin has not started, this throws IllegalStateException.
     */
    override fun invoke() {
        val trackerApplication = KoinHolder.application
            ?: error("KoinApplication has not been started")
        val eventSender: EventSender =
            trackerApplication.container.rootScope.get(null, AnalyticsTracker::class, null) as AnalyticsTracker
        val registryApplication = KoinHolder.application
            ?: error("KoinApplication has not been started")
        val screenRegistry =
            registryApplication.container.rootScope.get(null, ScreenRegistry::class, null) as ScreenRegistry
        // Opens the review screen for this entry's review.
        eventSender.navigateTo(screenRegistry.storeScreens().extensions.reviews.review(item.item))
    }
}
