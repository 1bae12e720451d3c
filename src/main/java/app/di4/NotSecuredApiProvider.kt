package app.di4

import api.AuthApi

object NotSecuredApiProvider : Function2<mv.d_2, jv.a_2, AuthApi> {
    /**
     * Requested with "not_secured", the same argument AltApiProvider uses.
     */
    override fun invoke(scope: mv.d_2, params: jv.a_2): AuthApi = (scope.a(null, mw.i0_2::class, kv.b_2("not_secured")) as mw.i0_2).b(AuthApi::class.java)
}
