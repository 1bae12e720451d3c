/*
 * Creates a UuidStore from the Context that scope.a returns for Context::class.
 */
package app.di4

import android.content.Context
import app.core.resource.UuidStore
import mv.a

object ContextStoreProvider : Function2<mv.d_2, jv.a_2, UuidStore> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): UuidStore = UuidStore(scope.a(null, Context::class, null) as Context)
}
