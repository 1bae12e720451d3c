/*
 * Koin definition that builds an IntercomLauncher, resolving its application, session starter,
 * auth repository and shop preferences from the scope; the definition parameters are ignored.
 */
package app.di

import app.fragment.factory.IntercomLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationServiceDefinition :
    (Scope, ParametersHolder) -> IntercomLauncher {

    override operator fun invoke(
        viewModelScope: Scope,
        definitionParams: ParametersHolder
    ) = viewModelScope.run {
        IntercomLauncher(
            application = get(),
            startSession = get(),
            authRepo = get(),
            shopPreferences = get()
        )
    }
}
