/*
 * Koin factory for PhoneLoginViewModel that resolves all four constructor dependencies from the
 * given scope and ignores the parameters holder.
 */
package app.di5

import app.delivery.ui.PhoneLoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckoutViewModelFactory3 : (Scope, ParametersHolder) -> PhoneLoginViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PhoneLoginViewModel {
        // If any of these four types has no binding in the scope, get() throws and no view model
        // is built.
        return PhoneLoginViewModel(
            repository = scope.get(),
            shopRepository = scope.get(),
            api = scope.get(),
            prefs = scope.get()
        )
    }
}
