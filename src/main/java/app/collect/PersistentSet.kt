/*
 * Internal ImmutableSet whose key insertion and element removal produce SetSnapshot results,
 * removal possibly null.
 */
package app.collect

import runtime.OrderSession
import sets.SetSnapshot

internal interface PersistentSet<E> : ImmutableSet<E> {

    fun insertKey(key: OrderSession.Key): SetSnapshot

    fun remove(element: E): SetSnapshot?
}
