/*
 * Builds a HomeViewModel from ten dependencies, each fetched by calling a on the scope with the
 * type's class and cast to that type; params is unused.
 */
package app.di5

import mv.a
import app.cart.DeliveryMethodRepository
import app.cart.ShopRepository
import app.cart.TableStatusRepository
import app.core.resource.ShopPreferences
import home.HomeViewModel
import app.delivery4.DeliveryRepository
import app.delivery4.PaymentRepository
import app.delivery4.StoreRepository
import app.fragment.factory.DeepLinkHandler
import coroutine.OrderRepository
import jv.a_2
import mv.d_2

/**
 * Arguments go in constructor order, so the two ShopRepository types (app.cart first,
 * app.delivery4 eighth) must not be swapped; a null or wrongly typed lookup result makes its cast
 * throw.
 */
val CheckoutViewModelFactory: (d_2, a_2) -> Any =
    {
            vmScope: d_2, params: a_2 ->
        HomeViewModel(vmScope.a(null, DeliveryMethodRepository::class, null) as DeliveryMethodRepository, vmScope.a(null, TableStatusRepository::class, null) as TableStatusRepository, vmScope.a(null, ShopRepository::class, null) as ShopRepository, vmScope.a(null, OrderRepository::class, null) as OrderRepository, vmScope.a(null, DeliveryRepository::class, null) as DeliveryRepository, vmScope.a(null, StoreRepository::class, null) as StoreRepository, vmScope.a(null, ShopPreferences::class, null) as ShopPreferences, vmScope.a(null, app.delivery4.ShopRepository::class, null) as app.delivery4.ShopRepository, vmScope.a(null, PaymentRepository::class, null) as PaymentRepository, vmScope.a(null, DeepLinkHandler::class, null) as DeepLinkHandler)
    }
