package app.di4

import api.SettingsApi

object AltApiProvider : Function2<mv.d_2, jv.a_2, SettingsApi> {
    /**
     * Uses the same "not_secured" lookup as NotSecuredApiProvider.
     */
    override fun invoke(scope: mv.d_2, params: jv.a_2): SettingsApi = (scope.a(null, mw.i0_2::class, kv.b_2("not_secured")) as mw.i0_2).b(SettingsApi::class.java)
}
