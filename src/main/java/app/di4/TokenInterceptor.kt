/*
 * OkHttp interceptor that resolves SessionStore and ShopRepository from the Koin scope on each
 * request. It adds Authorization and Accept-Language headers to a copy of the request and then
 * proceeds with that copy.
 */
package app.di4

import app.core.resource.SessionStore
import app.delivery4.ShopRepository
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.scope.Scope

class TokenInterceptor(val koin: Scope) : Interceptor {
    @Suppress("UNCHECKED_CAST", "NewApi")
    override fun intercept(chain: Interceptor.Chain): Response  {
        val sessionStore = koin.get<SessionStore>()
        val shopRepository = koin.get<ShopRepository>()
        val original = chain.request()
        val builder = original.newBuilder()
        // This runs on the thread executing the call, so the request waits until the token is
        // returned.
        builder.addHeader("Authorization", sessionStore.getAuthTokenSuspend())
        // Uses "en" when no language is set.
        builder.addHeader("Accept-Language", shopRepository.language ?: "en")
        return chain.proceed(
            builder.build()
        )
    }
}
