// Stands for LaunchDarkly's com.launchdarkly.sdk.LDValue (launchdarkly-android-client-sdk, which no
// registry serves): an attribute value of an evaluation context. Only string values are made.
package com.launchdarkly.sdk

data class LDValue private constructor(val stringValue: String?) {
    companion object {
        @JvmStatic
        fun of(value: String?): LDValue = LDValue(value)
    }
}
