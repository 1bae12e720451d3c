/*
 * Builds a CustomerDetailViewModel for Koin from one caller-supplied CustomerItem plus two
 * dependencies resolved from the scope.
 */
package app.di5

import app.customer.CustomerRepository
import app.customer2.CustomerDetailViewModel
import app.customer.model.CustomerItem
import app.orders.CardsViewModel as OrderRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CouponViewModelInitializer : Lambda<CustomerDetailViewModel>(2),
    (Scope, ParametersHolder) -> CustomerDetailViewModel {

    override fun invoke(viewModelScope: Scope, params: ParametersHolder): CustomerDetailViewModel {
        // Positional destructuring takes the first parameter as a CustomerItem, so the caller must
        // pass the customer first or creation fails.
        val (customer: CustomerItem) = params
        return CustomerDetailViewModel(
            customer,
            viewModelScope.get<CustomerRepository>(),
            viewModelScope.get<OrderRepository>()
        )
    }

    companion object {
        val instance = CouponViewModelInitializer()
    }
}
