/*
 * OkHttp interceptor that copies each outgoing request and adds an Accept-Language header before
 * passing it on. It resolves ShopRepository from the Koin scope on every call and uses "en" when
 * no language is set.
 */
package app.di4

import app.delivery4.ShopRepository
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.scope.Scope

class AuthInterceptor(val koin: Scope) : Interceptor {
    @Suppress("NewApi", "UNCHECKED_CAST")
    override fun intercept(chain: Interceptor.Chain): Response {
        val shopRepository = koin.get<ShopRepository>()
        val original = chain.request()
        val builder = original.newBuilder()
        builder.addHeader("Accept-Language", shopRepository.language ?: "en")
        return chain.proceed(
            builder.build()
        )
    }

}
