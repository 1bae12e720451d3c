/*
 * Builds an IntegrationRepository from the scope's ResourceProvider and ApiService. The
 * app.delivery4 ShopRepository is passed in as its settings, and definition parameters are
 * ignored.
 */
package app.di5

import api.ApiService
import app.core.resource.ResourceProvider
import app.definition.DefinitionParams
import app.delivery.state.IntegrationRepository
import app.delivery4.ShopRepository
import app.scope.ViewModelScope

class OrderServiceDefinition : ViewModelDefinition {

    override val definition: (ViewModelScope, DefinitionParams) -> Any = { scope, _ ->
        IntegrationRepository(
            resources = scope.get<ResourceProvider>(),
            api = scope.get<ApiService>(),
            settings = scope.get<ShopRepository>()
        )
    }
}
