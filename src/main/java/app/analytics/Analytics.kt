/*
 * Every function here ends in the first track, which gets Amplitude's shared instance and logs the
 * event under its name with the properties as a JSON object. The category and label forms send a
 * one-entry map, and logClick sends no properties.
 */
package app.analytics

import com.amplitude.api.Amplitude
import org.json.JSONObject

/**
 * Sends the app's events to Amplitude, each under its [AnalyticsEvent] name with the given
 * properties.
 */
object Analytics {

    fun track(event: AnalyticsEvent, params: Map<String, Any?> = emptyMap()) {
        // JSONObject copies the map's entries as the event's properties; the default empty map
        // gives an event with an empty property object.
        Amplitude.getInstance().logEvent(event.name, JSONObject(params))
    }

    /** Sends [event] with the one property [category] set to [label]. */
    fun track(category: String, label: Any?, event: AnalyticsEvent) {
        track(event, mapOf(category to label))
    }

    fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
        track(event, params)
    }

    fun logEvent(category: String, label: Any?, event: AnalyticsEvent) {
        track(category, label, event)
    }

    fun log(event: AnalyticsEvent, params: Map<String, Any?>) {
        track(event, params)
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
        track(event, params)
    }

    fun trackEvent(category: String, label: Any?, event: AnalyticsEvent) {
        track(category, label, event)
    }

    fun trackParam(category: String, label: Any?, event: AnalyticsEvent) {
        track(category, label, event)
    }

    fun logFieldUpdate(category: String, label: Any?, event: AnalyticsEvent) {
        track(category, label, event)
    }

    fun logClick(event: AnalyticsEvent) {
        track(event, emptyMap())
    }
}
