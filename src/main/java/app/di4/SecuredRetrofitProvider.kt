/*
 * Builds a Retrofit, returned as Any, from the "secured" OkHttpClient, the Gson fetched with a
 * null third argument, and the base URL from UrlPreferences plus "api/".
 */
package app.di4

import app.core.resource.UrlPreferences
import app.net.uri.UriConverterFactory
import com.google.gson.Gson
import mv.a
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SecuredRetrofitProvider : Function2<mv.d_2, jv.a_2, Any> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): Any = Retrofit.Builder().apply {
        client(scope.a(null, OkHttpClient::class, kv.b_2("secured")) as OkHttpClient)
        // Because it is added before the Gson factory, UriConverterFactory is tried first for each
        // type Retrofit converts.
        addConverterFactory(UriConverterFactory())
        addConverterFactory(GsonConverterFactory.create(scope.a(null, Gson::class, null) as Gson))
        baseUrl((scope.a(null, UrlPreferences::class, null) as UrlPreferences).getBaseUrl() + "api/")
    }.build()
}
