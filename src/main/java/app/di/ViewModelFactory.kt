package app.di

import export.ExportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelFactory : (Scope, ParametersHolder) -> ExportViewModel {

    override operator fun invoke(
        viewModelScope: Scope,
        definitionParams: ParametersHolder
    ) = viewModelScope.run {
        // type comes from the first definition parameter; the rest are resolved from the
        // scope.
        ExportViewModel(
            type = definitionParams.component1(),
            exportRepository = get(),
            storeRepository = get(),
            tracker = get()
        )
    }
}
