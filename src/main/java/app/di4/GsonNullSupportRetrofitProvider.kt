package app.di4

import app.core.resource.UrlPreferences
import app.net.uri.UriConverterFactory
import com.google.gson.Gson

object GsonNullSupportRetrofitProvider : Function2<mv.d_2, jv.a_2, Any> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): Any = mw.i0_2.b_2().apply {
        // Same "secured" argument and factories as SecuredRetrofitProvider.
        b = scope.a(null, st.y_2::class, kv.b_2("secured")) as st.y_2
        a(UriConverterFactory())
        // Only the Gson lookup differs: it passes "gson_null_support" instead of null.
        a(nw.a_2.c(scope.a(null, Gson::class, kv.b_2("gson_null_support")) as Gson))
        b((scope.a(null, UrlPreferences::class, null) as UrlPreferences).getBaseUrl() + "api/")
    }.c()
}
