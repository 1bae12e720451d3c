// Stands for LaunchDarkly's com.launchdarkly.sdk.android.LDClient (launchdarkly-android-client-sdk,
// which no registry serves). It connects nowhere: the flags are the booleans in the app's
// SharedPreferences file "feature_flags" (key = flag key), the same for every context, and a change
// to a key there is passed to the listeners registered for that flag.
package com.launchdarkly.sdk.android

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.launchdarkly.sdk.LDContext
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class LDClient private constructor(application: Application, context: LDContext) {
    private val flags: SharedPreferences =
        application.getSharedPreferences(FLAGS_PREFERENCES, Context.MODE_PRIVATE)

    // Listener sets per flag key, safe to add to and remove from on different threads.
    private val listeners = ConcurrentHashMap<String, MutableSet<FeatureFlagChangeListener>>()

    // SharedPreferences holds its listeners weakly, so the client keeps this one. A null key means
    // the file was cleared, which can change every flag.
    private val flagsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        for (flagKey in if (key == null) listeners.keys.toList() else listOf(key)) {
            listeners[flagKey]?.forEach { it.onFeatureFlagChange(flagKey) }
        }
    }

    var context: LDContext = context
        private set

    init {
        flags.registerOnSharedPreferenceChangeListener(flagsListener)
    }

    fun identify(context: LDContext) {
        this.context = context
    }

    /** The flag's stored boolean, or [defaultValue] when it is not stored as a boolean. */
    fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean =
        flags.all[flagKey] as? Boolean ?: defaultValue

    fun registerFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener) {
        listeners.computeIfAbsent(flagKey) { Collections.newSetFromMap(ConcurrentHashMap()) }.add(listener)
    }

    fun unregisterFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener) {
        listeners[flagKey]?.remove(listener)
    }

    companion object {
        const val FLAGS_PREFERENCES = "feature_flags"

        @Volatile
        private var instance: LDClient? = null

        /** Makes the client that [get] returns; a later call replaces it. */
        @JvmStatic
        fun init(application: Application, config: LDConfig, context: LDContext): LDClient =
            LDClient(application, context).also { instance = it }

        @JvmStatic
        fun get(): LDClient = instance ?: throw IllegalStateException("LDClient.get() was called before init()")
    }
}
