package app.di5

import app.address.ui.ReviewSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderViewModelFactory2 : (Scope, ParametersHolder) -> ReviewSearchViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ReviewSearchViewModel {
        // Parameter order matters: the address type must come first and the Int parent id second.
        return ReviewSearchViewModel(
            type = parametersHolder.component1(),
            pageId = parametersHolder.component2<Int>(),
            repository = scope.get()
        )
    }
}
