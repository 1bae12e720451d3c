/*
 * Koin start-up block for the App. It binds the Android context, then registers the eight
 * definition modules in one call. When the logger is at INFO level, it times that registration and
 * logs how many instances the registry holds.
 */
package app.di

import app.di.AppModules.appModule
import app.di4.AppModules.cacheModule
import app.di4.AppModules.coreModule
import app.di2.AppModules.appModule as appModule2
import app.di5.appModule5
import app.di3.appModule as appModule3
import app.module.appModule4
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import com.garmevia.dralarix.App
import org.koin.core.logger.Level
import kotlin.system.measureNanoTime

@OptIn(KoinInternalApi::class) // koin.logger and instanceRegistry
internal class KoinStartupConfig(private val application: App) : (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {
        val koin = koinApplication.koin
        val logger = koin.logger
        if (logger.isAt(Level.INFO)) logger.isAt(Level.INFO)
        // Bound before the modules are registered, so definitions that resolve the Application or
        // Context can find it.
        koinApplication.androidContext(application)

        val appModules = listOf(
            appModule,
            coreModule,
            cacheModule,
            appModule2,
            appModule3,
            appModule4,
            appModule5,
            di.appModule
        )

        if (logger.isAt(Level.INFO)) {
            val timeInMs = measureNanoTime {
                koinApplication.modules(appModules)
            } / 1E6
            val message = "loaded ${koin.instanceRegistry.instances.size} definitions in $timeInMs ms"
            logger.info(message)
        } else {
            // Without INFO logging, the same list is registered without timing or a log line.
            koinApplication.modules(appModules)
        }
    }
}
