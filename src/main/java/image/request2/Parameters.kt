package image.request2

/**
 * Keys are unique, so each key holds at most one Entry. Equality and hash depend only on this map.
 */
public class Parameters(@get:JvmName("entries") internal val entries: Map<String, Entry>) : Iterable<Pair<String, Entry>> {

    /**
     * An empty [Parameters].
     */
    public constructor() : this(emptyMap())

    // region: equals, hashCode, and toString to support structural equality.
    override fun equals(other: Any?) = this === other || (other is Parameters && entries == other.entries)

    override fun hashCode() = entries.hashCode()

    override fun toString() = "Parameters(entries=$entries)"

    /**
     * The cast is unchecked, so a wrong T fails where the caller uses the value, not here. A
     * missing key or a null value gives null.
     */
    @Suppress("UNCHECKED_CAST")
    public operator fun <T : Any> get(key: String): T? = entries[key]?.value as T?

    /**
     * An immutable entry in a [Parameters] object. An entry may optionally have a memory cache key
     * used to cache it in memory cache.
     */
    public class Entry(
        public val value: Any?,
        public val memoryCacheKey: String? = null
    ) {

        // region: equals, hashCode, and toString to support structural equality.
        override fun equals(other: Any?) = this === other ||
            (other is Entry && value == other.value && memoryCacheKey == other.memoryCacheKey)

        // A null value or a null key hashes as 0 through Kotlin's nullable hashCode.
        override fun hashCode() = 31 * (value.hashCode()) + memoryCacheKey.hashCode()
        // endregion

        override fun toString() = "Entry(value=$value, memoryCacheKey=$memoryCacheKey)"
    }

    override fun iterator(): Iterator<Pair<String, Entry>> {
        // Builds a new list of pairs in the map's iteration order on every call.
        return entries.map { it.key to it.value }.iterator()
    }

    /**
     * Mutable builder for [Parameters].
     */
    public class Builder {

        private val entries: MutableMap<String, Entry>

        /** Create a new [Parameters.Builder]. */
        public constructor() {
            entries = mutableMapOf()
        }

        /** Create a new [Parameters.Builder] with the existing values from [parameters]. */
        public constructor(parameters: Parameters) {
            // toMutableMap copies the map, so later builder changes never reach the source
            // Parameters.
            entries = parameters.entries.toMutableMap()
        }
    }

    public companion object {
        @JvmField
        val EMPTY = Parameters()
    }
}
