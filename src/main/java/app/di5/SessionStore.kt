package app.di5

import app.base.AppViewModel
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags

/**
 * The store screen: which setting rows show, each following its feature flag for the merchant's
 * country and industry, and the title of the delivery row.
 */
class SessionStore(
    val storeRepository: StoreRepository,
    val shopRepository: ShopRepository,
) : AppViewModel() {
    val customersVisible: Flow<Boolean> = shopRepository.buildCountryRulesFlow(FeatureFlags.CUSTOMERS)
    val paymentMethodsVisible: Flow<Boolean> = shopRepository.buildCountryRulesFlow(FeatureFlags.PAYMENT_METHODS)
    val taxAndFeesVisible: Flow<Boolean> = shopRepository.buildCountryRulesFlow(FeatureFlags.TAX_AND_FEES)
    val onlineStoreVisible: Flow<Boolean> = shopRepository.buildCountryRulesFlow(FeatureFlags.ONLINE_STORE)

    /** Business details have no feature flag: the row always shows. */
    val businessDetailsVisible: Flow<Boolean> = flowOf(true)
    val extensionsVisible: Flow<Boolean> = shopRepository.buildCountryRulesFlow(FeatureFlags.EXTENSIONS)
    val discountsVisible: Flow<Boolean> = shopRepository.buildCountryRulesFlow(FeatureFlags.DISCOUNTS)
    val designVisible: Flow<Boolean> = shopRepository.buildCountryRulesFlow(FeatureFlags.DESIGN)
    /** Printers are a LaunchDarkly flag (the devices deep link checks the same), not a country rule. */
    val devicesVisible: Flow<Boolean> = FeatureFlags.isEnabledFlow(FeatureFlags.PRINTERS)

    /** The delivery row's title: "Delivery & pickup" where pickup is offered, else "Delivery". */
    val currencyPrice: Flow<String> = shopRepository.buildCountryRulesFlow(FeatureFlags.DELIVERY, FeatureFlags.FEAT_PICKUP)
        .map { pickup -> authRepository.getString(if (pickup) R.string.store_delivery_and_pickup else R.string.store_delivery) }
}
