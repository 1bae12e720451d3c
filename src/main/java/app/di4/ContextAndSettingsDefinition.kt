/*
 * Koin factory function that builds an OrderRepository, resolving its context and order sync
 * gateway from the scope by type; the parameters holder is not read.
 */
package app.di4

import app.orders3.OrderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
object ContextAndSettingsDefinition : (Scope, ParametersHolder) -> OrderRepository {
			override fun invoke(scope: Scope, parameters: ParametersHolder): OrderRepository {
				return OrderRepository(
					context = scope.get(),
					orderSyncGateway = scope.get(),
				)
			}
    }
