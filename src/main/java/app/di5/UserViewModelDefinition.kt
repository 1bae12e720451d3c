/*
 * Builds a CalculatorViewModel from the scope's DeliveryRepository and ProductRepository.
 * Definition parameters are ignored, and nothing else is needed to construct it.
 */
package app.di5

import app.definition.DefinitionParams
import app.delivery.weight.CalculatorViewModel
import app.delivery4.DeliveryRepository
import app.paging.ProductRepository
import app.scope.ViewModelScope

class UserViewModelDefinition : ViewModelDefinition {

    override val definition: (ViewModelScope, DefinitionParams) -> Any = { scope, _ ->
        CalculatorViewModel(
            deliveryRepository = scope.get<DeliveryRepository>(),
            productRepository = scope.get<ProductRepository>()
        )
    }
}
