/*
 * Creates a CustomerRepository for Koin from the ApiService and ResourceProvider found in the
 * scope.
 */
package app.di5

import api.ApiService
import app.core.resource.ResourceProvider
import app.customer.CustomerRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CategorySingleDependencies : Lambda<CustomerRepository>(2),
    (Scope, ParametersHolder) -> CustomerRepository {

    override fun invoke(viewModelScope: Scope, params: ParametersHolder): CustomerRepository {
        // The API service is looked up first, but the constructor takes the resource provider as
        // its first argument.
        val apiService = viewModelScope.get<ApiService>()
        val resourceProvider = viewModelScope.get<ResourceProvider>()
        return CustomerRepository(resourceProvider, apiService)
    }

    companion object {
        /**
         * A single shared, stateless factory instance.
         */
        val instance = CategorySingleDependencies()
    }
}
