package app.di

import app.core.resource.ShopPreferences
import app.core.resource.UrlPreferences
import java.util.Locale

/**
 * The address of the terms of service (the "terms" string that the login and settings screens open):
 * the store web site (the design_url preference, as [app.di4.DesignUrlProvider] reads it) with the
 * page's path built from the merchant's country and the language.
 */
fun createUrlListFromArray(urlPreferences: UrlPreferences, shopPreferences: ShopPreferences, locale: Locale): String {
    val base = urlPreferences.preferences.getString("design_url", "https://web.storefront.example/")!!
    val parts = arrayOf(shopPreferences.getMerchant()?.country?.lowercase(), locale.language, "terms")
    return base.trimEnd('/') + "/" + parts.filterNot { it.isNullOrEmpty() }.joinToString("/")
}
