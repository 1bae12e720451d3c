/*
 * Builds a Retrofit, returned as Any, on the "secured" OkHttpClient whose JSON converter uses the
 * Gson looked up with "gson_null_support". That Gson lookup is its only difference from
 * SecuredRetrofitProvider.
 */
package app.di4

import app.core.resource.UrlPreferences
import app.net.uri.UriConverterFactory
import com.google.gson.Gson
import mv.a
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object GsonNullSupportRetrofitProvider : Function2<mv.d_2, jv.a_2, Any> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): Any = Retrofit.Builder().apply {
        client(scope.a(null, OkHttpClient::class, kv.b_2("secured")) as OkHttpClient)
        // UriConverterFactory is added before the Gson factory, so Retrofit asks it first for each
        // type.
        addConverterFactory(UriConverterFactory())
        addConverterFactory(GsonConverterFactory.create(scope.a(null, Gson::class, kv.b_2("gson_null_support")) as Gson))
        baseUrl((scope.a(null, UrlPreferences::class, null) as UrlPreferences).getBaseUrl() + "api/")
    }.build()
}
