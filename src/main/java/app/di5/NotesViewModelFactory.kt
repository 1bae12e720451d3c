/*
 * Koin factory that builds a ConnectionViewModel from one dependency resolved in the scope,
 * ignoring the injection parameters.
 */
package app.di5

import app.bind.ConnectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotesViewModelFactory : (Scope, ParametersHolder) -> ConnectionViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConnectionViewModel {
        return ConnectionViewModel(p1.get())
    }
}
