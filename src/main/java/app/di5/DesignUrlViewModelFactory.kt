/*
 * Builds a DesignUrlViewModel around a base URL string, fetched with b_2("design_app_url") in the
 * third slot where other lookups pass null.
 */
package app.di5

import mv.a
import app.webbridge.DesignUrlViewModel
import jv.a_2
import kv.b_2
import mv.d_2

val DesignUrlViewModelFactory: (d_2, a_2) -> Any =
    {
            vmScope: d_2, params: a_2 ->
        val designBaseUrl: String =
            vmScope.a(null, String::class, b_2("design_app_url")) as String
        DesignUrlViewModel(designBaseUrl)
    }
