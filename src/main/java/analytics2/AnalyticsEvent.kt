/*
 * Carries an event type plus event and user properties, each untyped and null by default.
 */
package analytics2

data class AnalyticsEvent(
    val eventType: Any? = null,
    val eventProperties: Any? = null,
    val userProperties: Any? = null
)
