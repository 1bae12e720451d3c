/*
 * Describes who is tracked: optional user and device ids and a user property map, empty by
 * default.
 */
package analytics2

data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any> = emptyMap()
)
