/*
 * Wraps the Context that scope.a yields in a new CacheStore, which is an import alias for
 * SessionStore.
 */
package app.di4

import android.content.Context
import mv.a
import app.core.resource.SessionStore as CacheStore

object CacheStoreProvider : Function2<mv.d_2, jv.a_2, CacheStore> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): CacheStore = CacheStore(scope.a(null, Context::class, null) as Context)
}
