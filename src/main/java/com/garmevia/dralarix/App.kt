package com.garmevia.dralarix

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import app.fragment.factory.IntercomLauncher
import com.bumptech.glide.GeneratedAppGlideModule
import com.google.android.libraries.places.api.Places
import com.launchdarkly.sdk.LDContext
import app.core.parse.ColorResolver.createNotificationChannel
import g3.AppContext
import io.intercom.android.sdk.Intercom
import java.util.HashMap

/**
 * Subclass of [Application] hosting all our dependencies of the app.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()

        // Start the global dependency container; starting it a second time throws.
        run {
            val appDeclaration = a8.a_2(this)
            // The check and the assignment share one lock, so two concurrent starts cannot both
            // install a container.
            synchronized(al.g0_2.a) {
                val container = bv.b_2()
                if (al.g0_2.b != null) {
                    // A second start fails here instead of replacing the container.
                    throw fv.d_2()
                }
                al.g0_2.b = container.a
                // The declaration is applied to the container before container.a() runs.
                appDeclaration.invoke(container)
                container.a()
            }
        }

        // Glide configuration.
        run {
            val builder = com.bumptech.glide.c_2()
            val transitionOptions = hf.j_2()
            // These transition options apply only to Drawable loads.
            transitionOptions.a = qf.a_2(300)
            builder.a.put(Drawable::class.java, transitionOptions)

            val appGlideModule: GeneratedAppGlideModule? = com.bumptech.glide.b_2.b(this)
            synchronized(com.bumptech.glide.b_2::class.java) {
                // Any existing instance is torn down before d builds a new one, all under the
                // class lock.
                if (com.bumptech.glide.b_2.B != null) {
                    com.bumptech.glide.b_2.e()
                }
                com.bumptech.glide.b_2.d(this, builder, appGlideModule)
            }
        }

        // Initialize intercom
        run {
            // This is resolved from the container started above, so this block must run after it.
            val config = androidx.lifecycle.m0_2.a(this)
                .a(null, IntercomLauncher::class, null) as IntercomLauncher
            Intercom.initialize(config.application, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")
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

            Places.initialize(context, "YOUR_PLACES_API_KEY")
        }

        private fun initializeAnalytics(context: Application) {
            val analytics = w7.a_2.a()
            // d runs while holding the analytics instance's lock.
            synchronized(analytics) {
                analytics.d(context)
            }
            // Foreground tracking is registered only when E is false and a(...) returns true.
            if (!analytics.E && analytics.a("enableForegroundTracking()"))
                context.registerActivityLifecycleCallbacks(w7.b_2(analytics))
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
            val configComponent = com.launchdarkly.sdk.android.j0_2()
            val defaultValue: st.w_2 = com.launchdarkly.sdk.android.h0_2.g
            // The mobile key is registered under the default environment.
            val mobileKeys = HashMap<String, String>()
            // The mobile key is stored under the environment name "default".
            mobileKeys["default"] = "YOUR_LAUNCHDARKLY_MOBILE_KEY"
            val endpoints = z5.c_2(
                com.launchdarkly.sdk.android.t0_2.a,
                com.launchdarkly.sdk.android.t0_2.b,
                com.launchdarkly.sdk.android.t0_2.c
            )
            // Every install starts with a context of kind "merchant" and the fixed key
            // "merchant-key-undefined".
            com.launchdarkly.sdk.android.g0_2.l(
                context,
                com.launchdarkly.sdk.android.h0_2(
                    mobileKeys,
                    endpoints,
                    com.launchdarkly.sdk.android.j_2(),
                    com.launchdarkly.sdk.android.h_2(),
                    com.launchdarkly.sdk.android.i_2(),
                    configComponent
                ),
                LDContext.b(
                    com.launchdarkly.sdk.c_2.f("merchant"),
                    "merchant-key-undefined",
                    null,
                    null,
                    false,
                    null,
                    false
                )
            )
        }
    }
}
