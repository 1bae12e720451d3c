/*
 * Koin factory for an OkHttp client with no automatic retry on connection failure and 30-second
 * connect, read and write timeouts. It adds an AuthInterceptor bound to the same scope so the
 * interceptor can resolve its dependencies per request.
 */
package app.di4

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
object HttpClientDefinition : (Scope, ParametersHolder) -> OkHttpClient {
			override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
				return OkHttpClient.Builder()
					.retryOnConnectionFailure(retryOnConnectionFailure = false)
					.connectTimeout(30, TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS)
					.writeTimeout(30, TimeUnit.SECONDS)
					.addInterceptor(interceptor = AuthInterceptor(
						koin = scope,
					))
					.build()
			}
        }
