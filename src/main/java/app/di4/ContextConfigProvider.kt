/*
 * Builds a new UrlPreferences from the Context that scope.a yields, so each invocation makes a
 * fresh instance.
 */
package app.di4

import android.content.Context
import app.core.resource.UrlPreferences
import mv.a

object ContextConfigProvider : Function2<mv.d_2, jv.a_2, UrlPreferences> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): UrlPreferences = UrlPreferences(scope.a(null, Context::class, null) as Context)
}
