/*
 * Builds the app's Koin dependency graph: singletons for navigation, analytics, deep links, custom
 * tabs, notifications and places, factories for locale and currency, and view models for the
 * screens. Definitions are lazy, so each is built on first injection and takes its constructor
 * arguments from this same graph by type. A missing binding fails only at that point. Singletons
 * are shared once created, while factories are rebuilt on every request.
 */
package app.di

import android.content.Context
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import export.ExportViewModel
import app.feedback.FeedbackViewModel
import app.fragment.factory.DeepLinkHandler
import app.fragment.factory.IntercomLauncher
import app.fragment.factory.ScreenRegistry
import app.home.HomeViewModel
import app.layout.CountdownState
import app.layout.ImageCompressor
import app.payment.methods.PaymentMethodsViewModel
import app.shop.ShopViewModel
import app.shop.ui.StoreInfoViewModel
import app.splash.SplashViewModel
import app.verifyemail.VerifyEmailViewModel
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale
import navigation.AnalyticsTracker
import navigation.NavigationStack
import navigation.Navigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AppModules {
    @JvmField
    val appModule = module {
        // Qualified as "terms", so consumers must ask for it by that name; the list is built once
        // from three injected dependencies.
        single(named("terms")) { createUrlListFromArray(get(), get(), get()) }

        // A factory reads the stored locale on every injection, so later locale changes are
        // picked up.
        factory<Locale>(definition = LocaleDefinition)

        // Also a factory, so every injection gets a fresh currency instance.
        factory(definition = CurrencyDefinition)

        // Toolbar of custom tabs uses the app's primary color, forced opaque
        single<CustomTabsIntent> {
            CustomTabsIntent.Builder().also { builder ->
                val context = get<Context>()
                // OR with 0xff000000 sets the alpha byte, so 0x3F51B5 becomes 0xFF3F51B5.
                val toolbarColor: Int? = ContextCompat.getColor(context, R.color.colorPrimary) or 0xff000000.toInt()
                val bundle = Bundle()
                if (toolbarColor != null) {
                    bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
                }
                // The color passes through a Bundle under the custom tabs toolbar-color key before
                // reaching the builder.
                builder.setToolbarColor(bundle.getInt("android.support.customtabs.extra.TOOLBAR_COLOR"))
            }.build()
        }

        single<ScreenRegistry> { ScreenRegistry() }

        single {
            kg.m_2(get())
        }

        single { AnalyticsTracker() }
        // Each pair registers the plain instance plus a second singleton named after its type and
        // built from it; the inner get resolves the unqualified one, so there is no cycle.
        single(named<AnalyticsTracker>()) { sh.d_2(get<AnalyticsTracker>()) }

        single { NavigationStack() }
        single(named<NavigationStack>()) { sh.d_2(get<NavigationStack>())     }
        single { Navigator() }
        single(named<Navigator>()) { sh.d_2(get<Navigator>()) }

        // All 17 arguments are resolved by type; any unregistered one fails this singleton's first
        // creation.
        single { DeepLinkHandler(
                get(), get(), get(),
                get(), get(), get(),
                get(), get(), get(),
                get(), get(), get(),
                get(), get(), get(),
                get(), get()
            )
        }

        single { NotificationManagerCompat.from(get()) }

        viewModel { AppViewModel(get(), get(), get(), get(), get()) }
        // The tab to open comes as a parameter, null when the main screen opens on the last one.
        viewModel { HomeViewModel(it.getOrNull(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // viewModelOf resolves each constructor parameter by type from the graph.
        viewModelOf(::SplashViewModel)
        viewModelOf(::ShopViewModel)
        viewModelOf(::StoreInfoViewModel)
        viewModelOf(::VerifyEmailViewModel)
        viewModelOf(::FeedbackViewModel)
        viewModelOf(::PaymentMethodsViewModel)
        viewModelOf(::ExportViewModel)

        single<CountdownState>(definition = ContextServiceDefinition)

        singleOf(::IntercomLauncher)

        // Places must be initialized before this client is first injected, or createClient throws.
        single<PlacesClient> { Places.createClient(get<Context>()) }

        singleOf(::ImageCompressor)

    }
}
