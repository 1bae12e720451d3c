/*
 * Defines a read-only list type whose SubList views a range of another ImmutableList without
 * copying, by shifting every index by a stored offset.
 */
package app.collect

import bounds.checkElementIndex
import bounds.checkRangeIndexes
import kotlin.collections.AbstractList

interface ImmutableList<E> : List<E> {

    class SubList<E> internal constructor(
        private val source: ImmutableList<E>,
        offset: Int,
        endIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {

        override val size: Int

        private val offset: Int

        init {
            checkRangeIndexes(offset, endIndex, source.size)
            this.offset = offset
            // Size is the length of the half-open range: offset 2 and endIndex 5 give size 3, and
            // get(0) reads source[2].
            this.size = endIndex - offset
        }

        override operator fun get(index: Int): E {
            checkElementIndex(index, size)
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            checkRangeIndexes(fromIndex, toIndex, size)
            // The new view is built on the original source with offsets added, so nested sublists
            // never chain through each other.
            return ImmutableList.SubList(source, offset + fromIndex, offset + toIndex)
        }
    }
}
