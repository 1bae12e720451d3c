package com.garmevia.dralarix

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import app.fragment.factory.IntercomLauncher
import app.di.KoinStartupConfig
import com.amplitude.api.Amplitude
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.libraries.places.api.Places
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import app.core.parse.ColorResolver.createNotificationChannel
import g3.AppContext
import io.intercom.android.sdk.Intercom
import java.util.HashMap
import mv.a
import org.koin.core.context.startKoin

/**
 * Subclass of [Application] hosting all our dependencies of the app.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()

        // Start the global dependency container; starting it a second time throws.
        run {
            val appDeclaration = KoinStartupConfig(this)
            // startKoin checks and installs the container under Koin's global lock, so two
            // concurrent starts cannot both install a container; a second start throws
            // KoinApplicationAlreadyStartedException instead of replacing the container.
            // The declaration is applied to the container before its eager instances are created.
            startKoin(appDeclaration)
        }

        // Glide configuration.
        run {
            val builder = GlideBuilder()
            val transitionOptions = DrawableTransitionOptions()
            // These transition options apply only to Drawable loads.
            transitionOptions.crossFade(300)
            builder.setDefaultTransitionOptions(Drawable::class.java, transitionOptions)

            // Any existing instance is torn down before init builds a new one with the app's
            // generated Glide module, all under Glide's class lock.
            Glide.init(this, builder)
        }

        // Initialize intercom
        run {
            // This is resolved from the container started above, so this block must run after it.
            val config = androidx.lifecycle.m0_2.a(this)
                .a(null, IntercomLauncher::class, null) as IntercomLauncher
            // Keys of the SDK's form that stand for the deployer's own workspace (see the README).
            Intercom.initialize(config.application, "android_sdk-3f9a1c7e5b2d4a6c8e0f1a3b5c7d9e1f2a4b6c8d", "drx4k9m2")
        }

        // Initialize analytics.
        App.initializeAnalytics(this)

        // Initialize notification channels.
        App.initializeNotificationChannels(this)

        // Initialize google places.
        App.initializeGooglePlaces(this)

        App.initializeLaunchDarkly(this)
    }

    private companion object {
        private fun initializeGooglePlaces(context: Context) {
            // Repeated calls return early instead of initializing Places again.
            if (Places.isInitialized())
                return

            Places.initializeWithNewPlacesApiEnabled(context, "YOUR_PLACES_API_KEY")
        }

        private fun initializeAnalytics(context: Application) {
            val analytics = Amplitude.getInstance()
            // initialize runs while holding the analytics instance's lock.
            synchronized(analytics) {
                analytics.initialize(context, "YOUR_AMPLITUDE_API_KEY")
            }
            // Foreground tracking registers the activity lifecycle callbacks once.
            analytics.enableForegroundTracking(context)
        }

        private fun initializeNotificationChannels(context: Application) {
            // Let's create the three notification channels.
            val defaultNotificationChId = context.getString(R.string.notification_channel_default_id)
            val defaultNotificationChName = context.getString(R.string.notification_channel_default)

            val newOrderNotificationChId = context.getString(R.string.notification_channel_new_order_id)
            val newOrderNotificationChName = context.getString(R.string.notification_channel_new_order)
            // The sound is addressed by package name and raw resource id. The default channel
            // below gets a null sound.
            val newOrderSound = Uri.parse("android.resource://${context.packageName}/${R.raw.new_order}")

            val cancelledOrderNotificationChId = context.getString(R.string.notification_channel_cancelled_order_id)
            val cancelledOrderNotificationChName = context.getString(R.string.notification_channel_cancelled_order)
            val cancelledOrderSound = Uri.parse("android.resource://${context.packageName}/${R.raw.cancelled_order}")

            // Create channels.
            val appContext = androidx.lifecycle.m0_2.a(context)
                .a(null, AppContext::class, null) as AppContext

            // AppContext comes from the container started in onCreate.
            appContext.createNotificationChannel(defaultNotificationChId, defaultNotificationChName, null)
            appContext.createNotificationChannel(newOrderNotificationChId, newOrderNotificationChName, newOrderSound)
            appContext.createNotificationChannel(cancelledOrderNotificationChId, cancelledOrderNotificationChName, cancelledOrderSound)
        }

        private fun initializeLaunchDarkly(context: Application) {
            // The mobile key is registered under the default environment.
            val mobileKeys = HashMap<String, String>()
            // The mobile key is stored under the environment name "default".
            mobileKeys["default"] = "YOUR_LAUNCHDARKLY_MOBILE_KEY"
            // Every install starts with a context of kind "merchant" and the fixed key
            // "merchant-key-undefined".
            LDClient.init(
                context,
                LDConfig(mobileKeys),
                LDContext.builder(ContextKind.of("merchant"), "merchant-key-undefined").build()
            )
        }
    }
}
