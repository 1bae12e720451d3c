/*
 * Records the homepage share event with no properties, and then runs the fragment's share
 * handling.
 */
package app.shop

import app.analytics.Analytics
import app.analytics.AnalyticsEvent

class ShareAnalyticsLambda(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        Analytics.track(AnalyticsEvent.HOMEPAGE_SHARE, emptyMap())
        fragment.handleShareClick()
    }
}
