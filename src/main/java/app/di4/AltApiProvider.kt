/*
 * Creates a SettingsApi from the Retrofit that scope.a gives for Retrofit::class with
 * kv.b_2("not_secured").
 */
package app.di4

import api.SettingsApi
import mv.a
import retrofit2.Retrofit

object AltApiProvider : Function2<mv.d_2, jv.a_2, SettingsApi> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): SettingsApi = (scope.a(null, Retrofit::class, kv.b_2("not_secured")) as Retrofit).create(SettingsApi::class.java)
}
