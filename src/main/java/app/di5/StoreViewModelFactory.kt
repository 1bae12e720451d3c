/*
 * Builds the SessionStore type that StoreFragment uses as its view model.
 */
package app.di5

import mv.a
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import jv.a_2
import mv.d_2

/**
 * The shop repository is fetched before the store repository, but the constructor takes store
 * first and then shop.
 */
val StoreViewModelFactory: (d_2, a_2) -> Any =
    {
            vmScope: d_2, params: a_2 ->
        val shopRepository: ShopRepository = vmScope.a(null, ShopRepository::class, null) as ShopRepository
        val storeRepository: StoreRepository = vmScope.a(null, StoreRepository::class, null) as StoreRepository
        SessionStore(storeRepository, shopRepository)
    }
