/*
 * Koin factory function that builds a DemoOrderTour, resolving its context and resources from the
 * scope by type; the parameters holder is not read.
 */
package app.di4

import app.tour.DemoOrderTour
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
object ContextAccountDefinition : (Scope, ParametersHolder) -> DemoOrderTour {
			override fun invoke(scope: Scope, parameters: ParametersHolder): DemoOrderTour {
				return DemoOrderTour(
					context = scope.get(),
					resources = scope.get(),
				)
			}
    }
