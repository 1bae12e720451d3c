/*
 * Gives Koin a new EmptyViewModel on each call, using neither the scope nor the parameters.
 */
package app.di5

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.tax.EmptyViewModel

class EmptyViewModelInitializer : Lambda<EmptyViewModel>(2),
    (Scope, ParametersHolder) -> EmptyViewModel {

    override fun invoke(viewModelScope: Scope, params: ParametersHolder): EmptyViewModel =
        EmptyViewModel()

    companion object {
        // A single shared, stateless factory instance.
        val instance = EmptyViewModelInitializer()
    }
}
