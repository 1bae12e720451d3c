/*
 * Builds a KycOwnerViewModel for Koin from the navigator and the payment and store repositories in
 * the scope it is given.
 */
package app.di5

import payment.kyc.KycOwnerViewModel
import kotlin.jvm.internal.Lambda
import navigation.Navigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.delivery4.PaymentRepository
import app.delivery4.StoreRepository

class CartViewModelInitializer : Lambda<KycOwnerViewModel>(2),
    (Scope, ParametersHolder) -> KycOwnerViewModel {

    /**
     * The parameters holder is not read, so callers need not pass arguments; each lookup needs a
     * matching definition in the scope.
     */
    override fun invoke(viewModelScope: Scope, params: ParametersHolder): KycOwnerViewModel =
        KycOwnerViewModel(
            viewModelScope.get<Navigator>(),
            viewModelScope.get<PaymentRepository>(),
            viewModelScope.get<StoreRepository>()
        )

    companion object {
        // Stateless, so this one instance serves every use.
        val instance = CartViewModelInitializer()
    }
}
