/*
 * Creates a PaymentSbpViewModel around the ApiService fetched from the view-model scope. The
 * definition parameters are not read, and each call returns a new instance.
 */
package app.di5

import api.ApiService
import ge.PaymentSbpViewModel
import app.scope.ViewModelScope
import app.scope.get
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2

internal object ProductViewModelFactory : Function2<ViewModelScope, DefinitionParams, PaymentSbpViewModel> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        it: DefinitionParams
    ): PaymentSbpViewModel {
        return PaymentSbpViewModel(`$this$viewModel`.get(null, ApiService::class, null) as ApiService)
    }
}
