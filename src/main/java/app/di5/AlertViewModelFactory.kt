/*
 * Koin factory that builds a GoogleAnalyticsViewModel from one dependency resolved in the calling
 * scope.
 */
package app.di5

import extension.GoogleAnalyticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AlertViewModelFactory : (Scope, ParametersHolder) -> GoogleAnalyticsViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): GoogleAnalyticsViewModel {
        // The injection parameters in p2 are never read.
        return GoogleAnalyticsViewModel(p1.get())
    }
}
