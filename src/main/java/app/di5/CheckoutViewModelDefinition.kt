/*
 * Builds a PaymentMethodsViewModel from the scope's payment, shop and store repositories and its
 * PaymentAvailabilityManager. Definition parameters are ignored.
 */
package app.di5

import app.definition.DefinitionParams
import app.delivery4.PaymentRepository
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.orders3.PaymentAvailabilityManager
import app.payments2.PaymentMethodsViewModel
import app.scope.ViewModelScope

class CheckoutViewModelDefinition : ViewModelDefinition {

    /**
     * Argument names do not match the types: ShopRepository fills methodsUseCase and
     * StoreRepository fills configProvider, so swapping either lookup changes what the view model
     * receives.
     */
    override val definition: (ViewModelScope, DefinitionParams) -> Any = { scope, _ ->
        PaymentMethodsViewModel(
            repository = scope.get<PaymentRepository>(),
            methodsUseCase = scope.get<ShopRepository>(),
            configProvider = scope.get<StoreRepository>(),
            availability = scope.get<PaymentAvailabilityManager>()
        )
    }
}
