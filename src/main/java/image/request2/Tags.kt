/*
 * Wraps a read-only map from class to tag value, with equality and hash based only on that map.
 * EMPTY is a shared empty instance.
 */
package image.request2

/**
 * A container for storing tags for a request.
 */
public class Tags internal constructor(@get:JvmName("tags") internal val tags: Map<Class<*>, Any>) {

    override fun equals(other: Any?) = this === other || (other is Tags && tags == other.tags)

    override fun hashCode() = tags.hashCode()

    override fun toString() = "Tags(tags=$tags)"

    public companion object {
        @JvmField internal val EMPTY = Tags(emptyMap())
    }
}
