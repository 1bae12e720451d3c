/*
 * Builds a WalletViewModel from two scope lookups and ignores the definition parameters.
 */
package app.di5

import api.ApiService
import app.delivery4.PaymentRepository
import app.wallet.WalletViewModel
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2
import app.scope.ViewModelScope
import app.scope.get

internal object ShippingViewModelFactory : Function2<ViewModelScope, DefinitionParams, WalletViewModel> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        it: DefinitionParams
    ): WalletViewModel {
        // The ApiService comes first and the PaymentRepository second, matching the constructor's
        // positions. Each is cast to a non-null type.
        return WalletViewModel(
            `$this$viewModel`.get(null, ApiService::class, null) as ApiService,
            `$this$viewModel`.get(null, PaymentRepository::class, null) as PaymentRepository
        )
    }
}
