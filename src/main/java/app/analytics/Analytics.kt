package app.analytics

import com.amplitude.api.Amplitude
import org.json.JSONObject

/**
 * Sends the app's events to Amplitude, each under its [AnalyticsEvent] name with the given
 * properties.
 */
object Analytics {

    fun track(event: AnalyticsEvent, params: Map<String, Any?>) {
        Amplitude.getInstance().logEvent(event.name, JSONObject(params))
    }

    fun track(key: String, value: Any?, event: AnalyticsEvent) {
        track(event, mapOf(key to value))
    }

    fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
        track(event, params)
    }

    fun logEvent(key: String, value: Any?, event: AnalyticsEvent) {
        track(key, value, event)
    }

    fun log(event: AnalyticsEvent, params: Map<String, Any?>) {
        track(event, params)
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
        track(event, params)
    }

    fun logClick(event: AnalyticsEvent) {
        track(event, emptyMap())
    }
}
