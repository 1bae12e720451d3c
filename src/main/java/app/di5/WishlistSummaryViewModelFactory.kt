/*
 * Koin factory for LoyaltyAdjustModel: the customer comes from the first injection parameter and
 * the loyalty view model from the scope.
 */
package app.di5

import app.loyalty2.LoyaltyAdjustModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WishlistSummaryViewModelFactory : (Scope, ParametersHolder) -> LoyaltyAdjustModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoyaltyAdjustModel {
        // The loyaltyViewModel is whichever instance the scope's binding for that type returns, so
        // any sharing follows that binding.
        return LoyaltyAdjustModel(
            customer = parametersHolder.component1(),
            loyaltyViewModel = scope.get()
        )
    }
}
