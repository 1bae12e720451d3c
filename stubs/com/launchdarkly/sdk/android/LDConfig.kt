// Stands for LaunchDarkly's com.launchdarkly.sdk.android.LDConfig (launchdarkly-android-client-sdk,
// which no registry serves): the client's configuration, the mobile key per environment name. The
// stand-in connects nowhere, so the keys are only kept.
package com.launchdarkly.sdk.android

class LDConfig(val mobileKeys: Map<String, String>)
