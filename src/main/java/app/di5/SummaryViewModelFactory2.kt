/*
 * Koin factory for LoyaltyHistoryViewModel that combines a customer passed in at injection time
 * with a repository taken from the scope.
 */
package app.di5

import app.loyalty.LoyaltyHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SummaryViewModelFactory2 : (Scope, ParametersHolder) -> LoyaltyHistoryViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoyaltyHistoryViewModel {
        // The customer must be passed as the first injection parameter.
        return LoyaltyHistoryViewModel(
            customer = parametersHolder.component1(),
            repository = scope.get()
        )
    }
}
