/*
 * Holds the editable dev-mode settings as MutableStateFlows. Each flow is read from the session
 * and URL stores when the model is constructed. SaveBaseUrlsAction reads the current values and
 * writes them back, while ResetBaseUrlsAction writes fixed defaults instead.
 */
package devmode

import app.base.AppViewModel
import app.core.resource.SessionStore
import app.core.resource.UrlPreferences
import app.delivery4.ShopRepository
import kotlinx.coroutines.flow.MutableStateFlow

class SettingsViewModel(
    val settingsStore: SessionStore,
    val urlStore:       UrlPreferences,
    val networkSettings: ShopRepository
) : AppViewModel() {

    val baseUrlState   = MutableStateFlow(urlStore.getBaseUrl())
    /**
     * getString returns the given default when the key is absent, which matches the default
     * ResetBaseUrlsAction writes.
     */
    val wsUrlState     = MutableStateFlow(urlStore.preferences.getString("ws_base_url", "wss://api.store.example/ws/")!!)
    val designUrlState = MutableStateFlow(urlStore.preferences.getString("design_url", "https://web.store.example/")!!)
    val proUrlState    = MutableStateFlow(urlStore.getProBaseUrl())
    val pushTokenState = MutableStateFlow(settingsStore.getPushToken())
    val deviceIdState  = MutableStateFlow(settingsStore.getDeviceId())
}
