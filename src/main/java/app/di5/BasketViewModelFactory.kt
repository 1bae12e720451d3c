/*
 * Creates a FilterViewModel whose only dependency, a CustomerRepository, is fetched from the
 * view-model scope; the definition parameters are ignored.
 */
package app.di5

import app.discount.filter.FilterViewModel
import app.customer.CustomerRepository
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2
import app.scope.ViewModelScope
import app.scope.get

internal object BasketViewModelFactory : Function2<ViewModelScope, DefinitionParams, FilterViewModel> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        it: DefinitionParams
    ): FilterViewModel {
        // Builds a new instance on every invocation.
        return FilterViewModel(`$this$viewModel`.get(null, CustomerRepository::class, null) as CustomerRepository)
    }
}
