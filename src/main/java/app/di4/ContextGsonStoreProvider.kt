/*
 * Builds ShopPreferences from two scope.a lookups: a Context, and the Gson fetched with a null
 * third argument rather than the "gson_null_support" one.
 */
package app.di4

import android.content.Context
import app.core.resource.ShopPreferences
import com.google.gson.Gson
import mv.a

object ContextGsonStoreProvider : Function2<mv.d_2, jv.a_2, ShopPreferences> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): ShopPreferences = ShopPreferences(
            scope.a(null, Context::class, null) as Context,
            scope.a(null, Gson::class, null) as Gson
    )
}
