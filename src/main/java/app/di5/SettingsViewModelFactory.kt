/*
 * Builds a DeliveryViewModel from seven repositories, each fetched from the scope by class and
 * cast to that type.
 */
package app.di5

import mv.a
import app.cart.DownloadRepository
import app.cart.ShopRepository
import app.cart.TableStatusRepository
import app.delivery4.DeliveryRepository
import app.delivery4.PaymentRepository
import app.delivery4.StoreRepository
import app.dralarix.delivery.DeliveryViewModel
import jv.a_2
import mv.d_2

/**
 * Both ShopRepository types are passed, app.delivery4's third and app.cart's fifth, to match
 * constructor positions; a lookup that returns null or another type throws at its cast, so every
 * type must be resolvable here.
 */
val SettingsViewModelFactory: (d_2, a_2) -> Any =
    {
            vmScope: d_2, params: a_2 ->
        DeliveryViewModel(
            vmScope.a(null, StoreRepository::class, null) as StoreRepository,
            vmScope.a(null, DeliveryRepository::class, null) as DeliveryRepository,
            vmScope.a(null, app.delivery4.ShopRepository::class, null) as app.delivery4.ShopRepository,
            vmScope.a(null, TableStatusRepository::class, null) as TableStatusRepository,
            vmScope.a(null, ShopRepository::class, null) as ShopRepository,
            vmScope.a(null, PaymentRepository::class, null) as PaymentRepository,
            vmScope.a(null, DownloadRepository::class, null) as DownloadRepository
        )
    }
