/*
 * Koin factory function that builds a TokenAuthenticator, resolving its session manager, token
 * store and sync manager from the scope by type.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
    object TextRendererDefinition : (Scope, ParametersHolder) -> TokenAuthenticator {
			override fun invoke(scope: Scope, parameters: ParametersHolder): TokenAuthenticator {
				return TokenAuthenticator(
					sessionManager = scope.get(),
					tokenStore = scope.get(),
					syncManager = scope.get(),
				)
			}
    }
