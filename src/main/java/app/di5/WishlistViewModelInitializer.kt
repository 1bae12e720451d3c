/*
 * Builds a KycDocumentsViewModel for Koin from the navigator and payment repository in the scope.
 */
package app.di5

import app.detail.KycDocumentsViewModel
import kotlin.jvm.internal.Lambda
import navigation.Navigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.delivery4.PaymentRepository

class WishlistViewModelInitializer : Lambda<KycDocumentsViewModel>(2),
    (Scope, ParametersHolder) -> KycDocumentsViewModel {

    /**
     * Unlike the KYC owner and business details factories, this one passes no store repository.
     */
    override fun invoke(viewModelScope: Scope, params: ParametersHolder): KycDocumentsViewModel =
        KycDocumentsViewModel(
            viewModelScope.get<Navigator>(),
            viewModelScope.get<PaymentRepository>()
        )

    companion object {
        // A single shared, stateless factory instance.
        val instance = WishlistViewModelInitializer()
    }
}
