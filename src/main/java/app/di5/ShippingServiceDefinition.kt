/*
 * Builds a ShopApiClient from the scope's ApiService and ResourceProvider. The ResourceProvider is
 * the object passed as its sessionStore, and definition parameters are ignored.
 */
package app.di5

import api.ApiService
import app.core.resource.ResourceProvider
import app.definition.DefinitionParams
import app.discount.paging.ShopApiClient
import app.scope.ViewModelScope

class ShippingServiceDefinition : ViewModelDefinition {

    override val definition: (ViewModelScope, DefinitionParams) -> Any = { scope, _ ->
        val apiService = scope.get<ApiService>()
        val resourceProvider = scope.get<ResourceProvider>()

        ShopApiClient(
            sessionStore = resourceProvider,
            api = apiService
        )
    }
}
