/*
 * Builds a ReviewFilterViewModel for a view-model scope and hands it the scope's
 * ReviewFilterRepository as its filter store. Definition parameters are ignored.
 */
package app.di5

import app.definition.DefinitionParams
import app.reviewfilter.ReviewFilterViewModel
import app.reviews.filter.ReviewFilterRepository
import app.scope.ViewModelScope

class AddressViewModelDefinition : ViewModelDefinition {

    override val definition: (ViewModelScope, DefinitionParams) -> Any = { scope, _ ->
        ReviewFilterViewModel(
            filterStore = scope.get<ReviewFilterRepository>()
        )
    }
}
