// Stands for LaunchDarkly's com.launchdarkly.sdk.LDContext and its ContextBuilder
// (launchdarkly-android-client-sdk, which no registry serves): the evaluation context the client is
// identified with, a kind and key with an optional name and custom attributes.
package com.launchdarkly.sdk

data class LDContext(
    val kind: ContextKind,
    val key: String,
    val name: String? = null,
    val attributes: Map<String, LDValue> = emptyMap(),
) {
    class Builder internal constructor(private val kind: ContextKind, private val key: String) {
        private var name: String? = null
        private val attributes = LinkedHashMap<String, LDValue>()

        fun name(name: String?): Builder = apply { this.name = name }

        fun set(attributeName: String, value: LDValue): Builder = apply { attributes[attributeName] = value }

        fun build(): LDContext = LDContext(kind, key, name, attributes.toMap())
    }

    companion object {
        @JvmStatic
        fun create(kind: ContextKind, key: String): LDContext = LDContext(kind, key)

        @JvmStatic
        fun builder(kind: ContextKind, key: String): Builder = Builder(kind, key)
    }
}
