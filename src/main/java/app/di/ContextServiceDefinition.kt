/*
 * Koin definition that builds a DeviceInfoImpl from a single dependency resolved out of the scope;
 * definition parameters are ignored.
 */
package app.di

import app.layout.DeviceInfoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextServiceDefinition :
    (Scope, ParametersHolder) -> DeviceInfoImpl {

    override operator fun invoke(
        viewModelScope: Scope,
        definitionParams: ParametersHolder
    ) = viewModelScope.run {
        DeviceInfoImpl(get())
    }
}
