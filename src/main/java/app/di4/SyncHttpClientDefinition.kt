/*
 * Koin factory for a second OkHttp client with the same timeouts and no connection retry. A
 * TokenInterceptor adds Authorization and language headers. A TokenAuthenticator taken from the
 * scope is what OkHttp consults when a response demands authentication.
 */
package app.di4

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
object SyncHttpClientDefinition : (Scope, ParametersHolder) -> OkHttpClient {
			override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
				return OkHttpClient.Builder()
					.retryOnConnectionFailure(retryOnConnectionFailure = false)
					.connectTimeout(30, TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS)
					.writeTimeout(30, TimeUnit.SECONDS)
					.addInterceptor(interceptor = TokenInterceptor(
						koin = scope,
					))
					.authenticator(authenticator = scope.get<TokenAuthenticator>())
					.build()
			}
        }
