package app.splash

import app.base.AppViewModel
import app.core.resource.SessionStore
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import com.garmevia.dralarix.data.model.Merchant

/**
 * The start screen's view model: SplashFragment refreshes the reference data through
 * [shopRepository], reads the session's token from [session] and the merchant from
 * [storeRepository], then sets the first screen.
 */
class SplashViewModel(
    val shopRepository: ShopRepository,
    val storeRepository: StoreRepository,
    val session: SessionStore
) : AppViewModel() {

    /** The reference data and settings the splash loads once a token is there. */
    val settingsRepository: ShopRepository
        get() = shopRepository

    companion object {
        /** No merchant yet, or one without a shop name: the shop set-up is still to be done. */
        fun isStoreMissing(store: Merchant?): Boolean = store == null || store.storeName.isBlank()
    }
}
