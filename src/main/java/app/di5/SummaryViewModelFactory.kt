/*
 * Constructs a DeliveryMethodRepository rather than a view model, from a ResourceProvider,
 * ApiService and DeliveryRepository fetched from the scope. Its receiver is named for a single
 * definition even though it is typed as ViewModelScope.
 */
package app.di5

import app.cart.DeliveryMethodRepository
import app.core.resource.ResourceProvider
import api.ApiService
import app.delivery4.DeliveryRepository
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2
import app.scope.ViewModelScope
import app.scope.get

internal object SummaryViewModelFactory : Function2<ViewModelScope, DefinitionParams, DeliveryMethodRepository> {
    override fun invoke(
        `$this$single`: ViewModelScope,
        it: DefinitionParams
    ): DeliveryMethodRepository {
        // Arguments follow the constructor's positional order: resources, API, then delivery
        // repository.
        return DeliveryMethodRepository(
            `$this$single`.get(null, ResourceProvider::class, null) as ResourceProvider,
            `$this$single`.get(null, ApiService::class, null) as ApiService,
            `$this$single`.get(null, DeliveryRepository::class, null) as DeliveryRepository
        )
    }
}
