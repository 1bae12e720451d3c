/*
 * Koin factory that builds a MetaPixelViewModel with its repository resolved from the scope; it
 * reads no injection parameters.
 */
package app.di5

import app.pixel.MetaPixelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelFactory2 : (Scope, ParametersHolder) -> MetaPixelViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MetaPixelViewModel {
        return MetaPixelViewModel(repository = scope.get())
    }
}
