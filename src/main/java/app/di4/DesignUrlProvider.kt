/*
 * Reads the design_url string from the preferences of the UrlPreferences object returned by p1.a,
 * with a fixed storefront address as the default.
 */
package app.di4

import app.core.resource.UrlPreferences
import jv.a_2
import mv.d_2
import mv.a

object DesignUrlProvider : Function2<d_2, a_2, String> {
    override fun invoke(p1: d_2, p2: a_2): String {
        val preferences =
            (p1.a(null, UrlPreferences::class, null) as UrlPreferences).preferences
        val fallbackUrl = "https://web.storefront.example/"

        return preferences.getString("design_url", fallbackUrl)!!
    }
}
