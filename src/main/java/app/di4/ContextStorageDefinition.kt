/*
 * Koin factory function that builds a PaymentMethodTour, resolving its context and resources from
 * the scope by type; the parameters holder is not read.
 */
package app.di4

import app.tour.PaymentMethodTour
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
object ContextStorageDefinition : (Scope, ParametersHolder) -> PaymentMethodTour {
			override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentMethodTour {
				return PaymentMethodTour(
					context = scope.get(),
					resources = scope.get(),
				)
			}
    }
