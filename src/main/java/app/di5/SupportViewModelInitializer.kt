/*
 * Gives Koin a new KycViewModel on each call; it needs nothing from the scope or the parameters.
 */
package app.di5

import app.kyc.KycViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SupportViewModelInitializer : Lambda<KycViewModel>(2),
    (Scope, ParametersHolder) -> KycViewModel {

    override fun invoke(viewModelScope: Scope, params: ParametersHolder): KycViewModel =
        KycViewModel()

    companion object {
        // A single shared, stateless factory instance.
        val instance = SupportViewModelInitializer()
    }
}
