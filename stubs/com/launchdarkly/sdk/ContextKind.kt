// Stands for LaunchDarkly's com.launchdarkly.sdk.ContextKind (launchdarkly-android-client-sdk, which
// no registry serves): the kind of an evaluation context, e.g. ContextKind.of("merchant").
package com.launchdarkly.sdk

data class ContextKind private constructor(val name: String) {
    companion object {
        @JvmStatic
        fun of(name: String): ContextKind = ContextKind(name)
    }
}
