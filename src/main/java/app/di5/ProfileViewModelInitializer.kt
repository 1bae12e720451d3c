/*
 * Builds a StoreSettingsViewModel for Koin by taking six dependencies from the scope: the store,
 * subscription and shop repositories, the remote data source, a deep link handler and URL
 * preferences.
 */
package app.di5

import app.onlinestore.StoreSettingsViewModel
import app.core.resource.UrlPreferences
import app.fragment.factory.DeepLinkHandler
import app.remote.RemoteDataSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.delivery4.SubscriptionStore

class ProfileViewModelInitializer : Lambda<StoreSettingsViewModel>(2),
    (Scope, ParametersHolder) -> StoreSettingsViewModel {

    /**
     * Every one of the six lookups needs a matching definition in the scope; the parameters holder
     * is ignored.
     */
    override fun invoke(viewModelScope: Scope, params: ParametersHolder): StoreSettingsViewModel =
        StoreSettingsViewModel(
            viewModelScope.get<StoreRepository>(),
            viewModelScope.get<SubscriptionStore>(),
            viewModelScope.get<RemoteDataSource>(),
            viewModelScope.get<DeepLinkHandler>(),
            viewModelScope.get<UrlPreferences>(),
            viewModelScope.get<ShopRepository>()
        )

    companion object {
        // A single shared, stateless factory instance.
        val instance = ProfileViewModelInitializer()
    }
}
