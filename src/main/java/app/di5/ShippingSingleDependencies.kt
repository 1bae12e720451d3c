/*
 * Creates a RemoteDataSource for Koin, giving it the IO dispatcher along with the resource
 * provider and domain API from the scope.
 */
package app.di5

import api.DomainApi
import app.core.resource.ResourceProvider
import app.remote.RemoteDataSource
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ShippingSingleDependencies : Lambda<RemoteDataSource>(2),
    (Scope, ParametersHolder) -> RemoteDataSource {

    /**
     * Dispatchers.IO is passed in directly, not looked up, so it cannot be replaced through the
     * scope.
     */
    override fun invoke(viewModelScope: Scope, params: ParametersHolder): RemoteDataSource =
        RemoteDataSource(
            Dispatchers.IO,
            viewModelScope.get<ResourceProvider>(),
            viewModelScope.get<DomainApi>()
        )

    companion object {
        // A single shared, stateless factory instance.
        val instance = ShippingSingleDependencies()
    }
}
