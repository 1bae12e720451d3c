/*
 * Extends ImmutableList with editing operations that each return a MutableList as their result, so
 * callers must use the returned list; it also exposes conversion to ListBuilder forms.
 */
package app.collect

import impl.ListBase
import impl.ListBuilder

interface MutableList<E> : ImmutableList<E> {

    fun set(index: Int, element: E): MutableList<E>

    fun removeAt(index: Int): MutableList<E>

    /**
     * Adds the element, returning the resulting list.
     */
    fun add(element: E): MutableList<E>

    fun add(index: Int, element: E): MutableList<E>

    fun remove(element: E): MutableList<E>

    fun addAll(elements: Collection<E>): MutableList<E>

    fun removeAll(elements: Collection<E>): MutableList<E>

    fun builder(): ListBuilder

    fun toBuilder(step: ListBase.Step): MutableList<E>
}
