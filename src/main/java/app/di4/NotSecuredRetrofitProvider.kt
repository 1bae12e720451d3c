/*
 * Builds a Retrofit, returned as Any, on the "not_secured" OkHttpClient, with the base URL from
 * UrlPreferences plus "api/". Its only converter is Gson from the null-qualified lookup, and
 * unlike the secured builders it adds no UriConverterFactory.
 */
package app.di4

import app.core.resource.UrlPreferences
import com.google.gson.Gson
import mv.a
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NotSecuredRetrofitProvider : Function2<mv.d_2, jv.a_2, Any> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): Any = Retrofit.Builder().apply {
        client(scope.a(null, OkHttpClient::class, kv.b_2("not_secured")) as OkHttpClient)
        addConverterFactory(GsonConverterFactory.create(scope.a(null, Gson::class, null) as Gson))
        baseUrl((scope.a(null, UrlPreferences::class, null) as UrlPreferences).getBaseUrl() + "api/")
    }.build()
}
