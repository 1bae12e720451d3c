package app.di5

import app.address.ui.ReviewSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderViewModelFactory2 : (Scope, ParametersHolder) -> ReviewSearchViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ReviewSearchViewModel {
        // Parameter order matters: args must come first and the Int message ID second.
        return ReviewSearchViewModel(
            args = parametersHolder.component1(),
            messageID = parametersHolder.component2<Int>(),
            repository = scope.get()
        )
    }
}
