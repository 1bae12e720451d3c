/*
 * Produces a ResourceWrapper over a Context that copies the resolved Context's configuration but
 * swaps in the Locale that scope.a supplies.
 */
package app.di4

import android.content.Context
import android.content.res.Configuration
import app.core.resource.ResourceWrapper
import java.util.Locale
import mv.a
import org.koin.android.error.MissingAndroidContextException

object LocalizedContextProvider : Function2<mv.d_2, jv.a_2, ResourceWrapper> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): ResourceWrapper {
        // Any exception from the lookup or the cast is rethrown as MissingAndroidContextException.
        val context: Context = try {
            scope.a(null, Context::class, null) as Context
        } catch (e: Exception) {
            throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        // A fresh Configuration is filled by setTo, so setting the locale leaves the original
        // resources configuration unchanged.
        val configuration = Configuration()
        configuration.setTo(context.resources.configuration)
        configuration.setLocale(scope.a(null, Locale::class, null) as Locale)
        val localized = context.createConfigurationContext(configuration)
        return ResourceWrapper(localized)
    }
}
