/*
 * Builds an OrdersViewModel whose only dependency is the scope's ReviewFilterRepository.
 * Definition parameters are not used.
 */
package app.di5

import app.definition.DefinitionParams
import app.listitems.OrdersViewModel
import app.reviews.filter.ReviewFilterRepository
import app.scope.ViewModelScope

class NotificationViewModelDefinition : ViewModelDefinition {

    override val definition: (ViewModelScope, DefinitionParams) -> Any = { scope, _ ->
        OrdersViewModel(
            repository = scope.get<ReviewFilterRepository>()
        )
    }
}
