/*
 * Builds an OrderSummaryViewModel for Koin from the delivery method, table status and shop
 * repositories in the scope, the same wiring as CartSingleDependencies.
 */
package app.di5

import app.cart.DeliveryMethodRepository
import app.cart.ShopRepository
import app.cart.TableStatusRepository
import coroutine.OrderSummaryViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OrderSingleDependencies : Lambda<OrderSummaryViewModel>(2),
    (Scope, ParametersHolder) -> OrderSummaryViewModel {

    /**
     * The lookups run on every call; the parameters are never read.
     */
    override fun invoke(viewModelScope: Scope, params: ParametersHolder): OrderSummaryViewModel =
        OrderSummaryViewModel(
            viewModelScope.get<DeliveryMethodRepository>(),
            viewModelScope.get<TableStatusRepository>(),
            viewModelScope.get<ShopRepository>()
        )

    companion object {
        // A single shared, stateless factory instance.
        val instance = OrderSingleDependencies()
    }
}
