// Stands for LaunchDarkly's com.launchdarkly.sdk.android.FeatureFlagChangeListener
// (launchdarkly-android-client-sdk, which no registry serves): told the key of a flag whose value
// changed; the new value is read from the client.
package com.launchdarkly.sdk.android

fun interface FeatureFlagChangeListener {
    fun onFeatureFlagChange(flagKey: String)
}
