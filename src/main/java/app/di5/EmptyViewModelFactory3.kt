/*
 * Koin factory that constructs a DeliveryCompletedViewModel with no dependencies, so neither the
 * scope nor the parameters are used.
 */
package app.di5

import deliverycompleted.DeliveryCompletedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyViewModelFactory3 : (Scope, ParametersHolder) -> DeliveryCompletedViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeliveryCompletedViewModel {
        return DeliveryCompletedViewModel()
    }
}
