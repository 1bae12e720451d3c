/*
 * Koin factory for a Chucker interceptor that records HTTP traffic. It always reads response
 * bodies, shows a notification and keeps captured transactions for one hour. The builder and the
 * collector each take the Android Context from the scope.
 */
package app.di4

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
object ImageLoaderDefinition : (Scope, ParametersHolder) -> ChuckerInterceptor {
			override fun invoke(scope: Scope, parameters: ParametersHolder): ChuckerInterceptor {
				val androidContext: Context = scope.get()
				return ChuckerInterceptor.Builder(androidContext)
					.alwaysReadResponseBody(true)
					.collector(
						ChuckerCollector(
							context = scope.get(),
							showNotification = true,
							retentionPeriod = RetentionManager.Period.ONE_HOUR,
						)
					)
					.build()
			}
    }
