/*
 * Builds the theme page URL and applies the palette and theme chosen there to the store. The URL
 * is fixed once in init from a stored base URL and the cached store language, while country rules
 * are refreshed in the background. applyPalette updates the store and records analytics, then
 * picks the next screen from the fetched country rules. On error it signals the fragment through
 * loadingState and posts the message.
 */
package app.theme.picker

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.AppViewModel
import app.core.resource.UrlPreferences
import app.di4.Event
import app.di4.Outcome
import app.di4.onFailure
import app.di4.onSuccess
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class ThemeViewModel(
    private val repository: StoreRepository,
    private val setupService: ShopRepository
) : AppViewModel() {

    val themeUrl: String

    /**
     * Starts false. An Event(true) is set only after a failed theme update, telling the fragment
     * to reload its page.
     */
    val loadingState = MutableStateFlow(Event(false))

    init {
        // The base is joined to the path by plain concatenation, so it must end in a slash. With
        // language fr the URL becomes the base followed by m-themes/fr, and with no cached store
        // it uses en.
        val baseUrl: String = GlobalContext.get().get<UrlPreferences>().preferences
            .getString("design_url", "https://web.storefront.example/")!!
        val lang = repository.getCachedStore()?.language ?: "en"
        themeUrl = baseUrl + "m-themes/" + lang
        viewModelScope.launch {
            setupService.refreshCountryRules()
        }
    }

    fun applyPalette(palette: Long, theme: Long) {
        viewModelScope.launch {
            startLoading()
            val result = repository.updateTheme(palette, theme)
            // An outcome that is neither Success nor Error skips both branches and only stops
            // loading.
            if (result is Outcome.Success) {
                Analytics.track(
                    AnalyticsEvent.paletteSelected,
                    mapOf(
                        "palette" to palette.toString(),
                        "theme" to theme.toString()
                    )
                )
                // Each field reads the cached store again and falls back to an empty string, or 0L
                // for the industry, when no store is cached.
                Analytics.track(
                    AnalyticsEvent.seller_sign_up_funnel_completed,
                    mapOf(
                        "shop_name" to (repository.getCachedStore()?.storeName ?: ""),
                        "country" to (repository.getCachedStore()?.country ?: ""),
                        "store_link" to (repository.getCachedStore()?.slug ?: ""),
                        "shop_industry" to (repository.getCachedStore()?.sellerCategory ?: 0L),
                    )
                )
                // Navigation depends on whether any rule carries the AUTO_CATALOG key. If that
                // flag is absent, or the store fetch then fails, the stack is reset to the main
                // screen.
                val rules = setupService.fetchCountryRules()
                // Check if auto catalog is enabled
                if (rules.firstOrNull { it.key == FeatureFlags.AUTO_CATALOG } != null) {
                    // Fetch the store and open the auto catalog screen for it
                    val storeResult = repository.getStore()
                    storeResult.onSuccess {
                        productRepository.navigateTo(userRepository.auth.renvoZaSetup(it))
                    }
                    storeResult.onFailure {
                        productRepository.newRootScreen(userRepository.mainScreen(null))
                    }
                } else {
                    productRepository.newRootScreen(userRepository.mainScreen(null))
                }
            } else if (result is Outcome.Error) {
                // Signals the fragment to reload the theme page before the error message is
                // posted.
                loadingState.value = Event(true)
                postError(result.exception.message)
            }
            // Reached after both branches, so loading stops after navigation and after an error
            // alike.
            stopLoading()
        }
    }
}
