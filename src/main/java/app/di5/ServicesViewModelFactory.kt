/*
 * Builds an OrderSummaryViewModel from three app.cart repositories fetched from the scope by class
 * and cast.
 */
package app.di5

import mv.a
import app.cart.DeliveryMethodRepository
import app.cart.ShopRepository
import app.cart.TableStatusRepository
import coroutine.OrderSummaryViewModel
import jv.a_2
import mv.d_2

/**
 * Arguments follow the constructor's order: delivery methods, table status, then shop; params is
 * ignored.
 */
val ServicesViewModelFactory: (d_2, a_2) -> Any =
    {
            vmScope: d_2, params: a_2 ->
        OrderSummaryViewModel(
            vmScope.a(null, DeliveryMethodRepository::class, null) as DeliveryMethodRepository,
            vmScope.a(null, TableStatusRepository::class, null) as TableStatusRepository,
            vmScope.a(null, ShopRepository::class, null) as ShopRepository
        )
    }
