/*
 * Koin factory that creates a PickupAddressViewModel, taking both repositories from the scope and
 * reading no injection parameters.
 */
package app.di5

import address.PickupAddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartViewModelFactory : (Scope, ParametersHolder) -> PickupAddressViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PickupAddressViewModel {
        // Each get() resolves its value by the type of the named argument it fills.
        return PickupAddressViewModel(
            deliveryRepository = scope.get(),
            storeRepository = scope.get()
        )
    }
}
