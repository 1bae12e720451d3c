package app.di4

import app.core.resource.UrlPreferences
import com.google.gson.Gson

object NotSecuredRetrofitProvider : Function2<mv.d_2, jv.a_2, Any> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): Any = mw.i0_2.b_2().apply {
        // This uses "not_secured", while SecuredRetrofitProvider uses "secured".
        b = scope.a(null, st.y_2::class, kv.b_2("not_secured")) as st.y_2
        a(nw.a_2.c(scope.a(null, Gson::class, null) as Gson))
        // The strings are joined with no separator, so ".../v1/" gives ".../v1/api/".
        b((scope.a(null, UrlPreferences::class, null) as UrlPreferences).getBaseUrl() + "api/")
    }.c()
}
