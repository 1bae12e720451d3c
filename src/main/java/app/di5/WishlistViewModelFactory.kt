/*
 * Koin factory that builds an ExtensionExploreViewModel around an integration repository resolved
 * from the scope, ignoring the injection parameters.
 */
package app.di5

import app.extensions.ExtensionExploreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WishlistViewModelFactory : (Scope, ParametersHolder) -> ExtensionExploreViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): ExtensionExploreViewModel {
        return ExtensionExploreViewModel(integrationRepository = p1.get())
    }
}
