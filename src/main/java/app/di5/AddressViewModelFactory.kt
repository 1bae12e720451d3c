/*
 * Builds a PayoutDetailViewModel for the view-model scope. The SbpPayout comes from the caller's
 * definition parameters, while the cards view model (imported under the OrderRepository alias) and
 * the IntercomLauncher are fetched from the scope.
 */
package app.di5

import payout.detail.PayoutDetailViewModel
import app.orders.CardsViewModel as OrderRepository
import app.fragment.factory.IntercomLauncher
import app.di.DefinitionResolver
import com.garmevia.dralarix.data.model.SbpPayout
import app.definition.DefinitionParams
import kotlin.jvm.functions.Function2
import app.scope.ViewModelScope
import app.scope.get

internal object AddressViewModelFactory : Function2<ViewModelScope, DefinitionParams, PayoutDetailViewModel> {
    override fun invoke(
        `$this$viewModel`: ViewModelScope,
        params: DefinitionParams
    ): PayoutDetailViewModel {
        // Index 0 is cast to a non-null SbpPayout, so the caller must pass one; a null result
        // fails the cast. The arguments follow constructor order.
        return PayoutDetailViewModel(
            // Destructured definition parameter at index 0
            DefinitionResolver.resolveDependency(
                `$this$viewModel`, "\$this\$viewModel", params, "<name for destructuring parameter 0>",
                SbpPayout::class.java, 0
            ) as SbpPayout,
            `$this$viewModel`.get(null, OrderRepository::class, null) as OrderRepository,
            `$this$viewModel`.get(null, IntercomLauncher::class, null) as IntercomLauncher
        )
    }
}
