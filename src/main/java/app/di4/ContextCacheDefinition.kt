/*
 * Koin factory function that builds a HomeTour, resolving its context, resources and user session
 * from the scope by type; the parameters holder is not read.
 */
package app.di4

import app.tour.HomeTour
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
    object ContextCacheDefinition : (Scope, ParametersHolder) -> HomeTour {
			override fun invoke(scope: Scope, parameters: ParametersHolder): HomeTour {
				return HomeTour(
					context = scope.get(),
					resources = scope.get(),
					userSession = scope.get(),
				)
			}
    }
