package app.di5

import app.discount.filter.FilterViewModel
import app.customer.CustomerRepository
import parameter.DefinitionParams
import kotlin.jvm.functions.Function2
import scope.ViewModelScope

internal object BasketViewModelFactory : Function2<ViewModelScope, DefinitionParams, FilterViewModel> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        it: DefinitionParams
    ): FilterViewModel {
        // Builds FilterViewModel from the scope's CustomerRepository alone; definition parameters
        // are not read.
        return FilterViewModel(`$this$viewModel`.get(null, CustomerRepository::class, null) as CustomerRepository)
    }
}
