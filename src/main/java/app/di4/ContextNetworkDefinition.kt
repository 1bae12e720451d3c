/*
 * Koin factory function that builds a CustomDeliveryTour, resolving its context and resources from
 * the scope by type; the parameters holder is not read.
 */
package app.di4

import app.tour.CustomDeliveryTour
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
object ContextNetworkDefinition : (Scope, ParametersHolder) -> CustomDeliveryTour {
			override fun invoke(scope: Scope, parameters: ParametersHolder): CustomDeliveryTour {
				return CustomDeliveryTour(
					context = scope.get(),
					resources = scope.get(),
				)
			}
    }
