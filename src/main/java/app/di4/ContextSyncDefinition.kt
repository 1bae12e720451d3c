/*
 * Koin factory function that builds a NotificationController from three scope lookups. The second
 * argument is passed by position, so it fills the constructor's second parameter, resolved by that
 * parameter's type.
 */
package app.di4

import app.orders3.NotificationController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
    object ContextSyncDefinition : (Scope, ParametersHolder) -> NotificationController {
			override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationController {
				return NotificationController(
					context = scope.get(),
					scope.get(),
					shopPreferences5 = scope.get(),
				)
			}
    }
