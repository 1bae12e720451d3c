/*
 * Builds a TaxViewModel for Koin with the coupon repository from the scope as its only dependency.
 */
package app.di5

import app.coupon.repository.CouponRepository
import app.itemsync.TaxViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OrderViewModelInitializer : Lambda<TaxViewModel>(2),
    (Scope, ParametersHolder) -> TaxViewModel {

    /**
     * Parameters are unused, so no arguments need to be supplied.
     */
    override fun invoke(viewModelScope: Scope, params: ParametersHolder): TaxViewModel =
        TaxViewModel(viewModelScope.get<CouponRepository>())

    companion object {
        // A single shared, stateless factory instance.
        val instance = OrderViewModelInitializer()
    }
}
