package app.di4

import app.core.resource.UrlPreferences
import app.net.uri.UriConverterFactory
import com.google.gson.Gson

object SecuredRetrofitProvider : Function2<mv.d_2, jv.a_2, Any> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): Any = mw.i0_2.b_2().apply {
        // Requested with "secured", unlike the not_secured provider.
        b = scope.a(null, st.y_2::class, kv.b_2("secured")) as st.y_2
        // UriConverterFactory is added before the Gson-backed factory.
        a(UriConverterFactory())
        a(nw.a_2.c(scope.a(null, Gson::class, null) as Gson))
        // Same base URL joining as the other providers: base plus "api/".
        b((scope.a(null, UrlPreferences::class, null) as UrlPreferences).getBaseUrl() + "api/")
    }.c()
}
