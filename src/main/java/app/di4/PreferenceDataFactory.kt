/*
 * Returns getProBaseUrl() of the UrlPreferences object that p1.a yields; if p1.a yields another
 * type, the cast throws ClassCastException.
 */
package app.di4

import app.core.resource.UrlPreferences
import jv.a_2
import mv.d_2
import mv.a

object PreferenceDataFactory : Function2<d_2, a_2, String> {
    override fun invoke(p1: d_2, p2: a_2): String {
        val urlPrefs = (p1.a(null, UrlPreferences::class, null) as UrlPreferences)
        return urlPrefs.getProBaseUrl()
    }
}
