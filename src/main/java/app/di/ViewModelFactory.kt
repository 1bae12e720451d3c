package app.di

import export.ExportViewModel
import jv.ParametersHolder
import mv.Scope

internal object ViewModelFactory : (Scope, ParametersHolder) -> ExportViewModel {

    override operator fun invoke(
        viewModelScope: Scope,
        definitionParams: ParametersHolder
    ) = viewModelScope.run {
        // exportType comes from the first definition parameter; the rest are resolved from the
        // scope.
        ExportViewModel(
            exportType = definitionParams.component1(),
            exporter = get(),
            refferalProgramRepo = get(),
            imageUtils = get()
        )
    }
}
