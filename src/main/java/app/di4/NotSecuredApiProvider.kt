/*
 * Creates an AuthApi from the Retrofit that scope.a gives for kv.b_2("not_secured"), the same
 * Retrofit SettingsApi uses.
 */
package app.di4

import api.AuthApi
import mv.a
import retrofit2.Retrofit

object NotSecuredApiProvider : Function2<mv.d_2, jv.a_2, AuthApi> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): AuthApi = (scope.a(null, Retrofit::class, kv.b_2("not_secured")) as Retrofit).create(AuthApi::class.java)
}
