/*
 * Builds a TaxFeeViewModel for Koin from an order charge and charge type supplied by the caller
 * and a coupon repository from the scope.
 */
package app.di5

import app.checkout.TaxFeeViewModel
import app.coupon.repository.CouponRepository
import com.garmevia.dralarix.data.model.ChargeType
import com.garmevia.dralarix.data.model.OrderCharge
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DetailViewModelInitializer : Lambda<TaxFeeViewModel>(2),
    (Scope, ParametersHolder) -> TaxFeeViewModel {

    override fun invoke(viewModelScope: Scope, params: ParametersHolder): TaxFeeViewModel {
        // Parameters are read by position: the OrderCharge must come first and the ChargeType
        // second, or the typed reads fail.
        val (orderCharge: OrderCharge, chargeType: ChargeType) = params
        // Only the repository comes from the scope.
        return TaxFeeViewModel(orderCharge, chargeType, viewModelScope.get<CouponRepository>())
    }

    companion object {
        val instance = DetailViewModelInitializer()
    }
}
