/*
 * Holds the current Identity and notifies listeners when it is replaced by a different value. The
 * swap runs under a fair write lock. Callbacks run afterwards, outside any lock, over a copied
 * listener set.
 */
package analytics2

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

class IdentityStore {
    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock(true)
    private var identity: Identity = Identity()

    fun updateIdentity(newIdentity: Identity) {
        val oldIdentity: Identity

        lock.write {
            oldIdentity = identity
            identity = newIdentity
        }

        // Data class equality applies, so setting an identity equal to the current one notifies
        // nobody.
        if (newIdentity != oldIdentity) {
            val updateListeners = synchronized(identityLock) {
                listeners.toSet()
            }

            updateListeners.forEach { listener -> listener(newIdentity) }
        }
    }

    private val identityLock: Any = Any()
    private val listeners = mutableSetOf<(Identity) -> Unit>()
}
