/*
 * Koin factory function that builds a ProductCreateTour, resolving its context and resources from
 * the scope by type; the parameters holder is not read.
 */
package app.di4

import app.tour.ProductCreateTour
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
object ContextPrefsDefinition : (Scope, ParametersHolder) -> ProductCreateTour {
			override fun invoke(scope: Scope, parameters: ParametersHolder): ProductCreateTour {
				return ProductCreateTour(
					context = scope.get(),
					resources = scope.get(),
				)
			}
    }
