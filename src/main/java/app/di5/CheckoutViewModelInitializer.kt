/*
 * Builds a BusinessDetailsViewModel for Koin from the navigator and the payment and store
 * repositories in the scope; it wires the same three dependencies as CartViewModelInitializer.
 */
package app.di5

import businessdetails.BusinessDetailsViewModel
import kotlin.jvm.internal.Lambda
import navigation.Navigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.delivery4.PaymentRepository
import app.delivery4.StoreRepository

class CheckoutViewModelInitializer : Lambda<BusinessDetailsViewModel>(2),
    (Scope, ParametersHolder) -> BusinessDetailsViewModel {

    /**
     * Parameters are ignored, and all three values come from the scope on each call.
     */
    override fun invoke(viewModelScope: Scope, params: ParametersHolder): BusinessDetailsViewModel =
        BusinessDetailsViewModel(
            viewModelScope.get<Navigator>(),
            viewModelScope.get<PaymentRepository>(),
            viewModelScope.get<StoreRepository>()
        )

    companion object {
        // A single shared, stateless factory instance.
        val instance = CheckoutViewModelInitializer()
    }
}
