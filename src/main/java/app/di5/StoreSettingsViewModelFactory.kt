/*
 * Builds an OrderListViewModel from a CustomerRepository and the app.delivery4 ShopRepository,
 * both fetched from the scope by class and cast; params is ignored.
 */
package app.di5

import mv.a
import app.customer.CustomerRepository
import app.customer.ui.OrderListViewModel
import app.delivery4.ShopRepository
import jv.a_2
import mv.d_2

val StoreSettingsViewModelFactory: (d_2, a_2) -> Any =
    {
            vmScope: d_2, params: a_2 ->
        OrderListViewModel(
            vmScope.a(null, CustomerRepository::class, null) as CustomerRepository,
            vmScope.a(null, ShopRepository::class, null) as ShopRepository
        )
    }
