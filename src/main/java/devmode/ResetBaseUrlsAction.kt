/*
 * Resets the dev settings: it logs out, clears the push token and device id, and writes the
 * default base, websocket, design and pro URLs. It then ends the process, so the next launch
 * starts with these values.
 */
package devmode

import kotlin.system.exitProcess

class ResetBaseUrlsAction(private val vm: SettingsViewModel) {
    suspend fun run() {
        vm.networkSettings.logout2(false)
        vm.settingsStore.setPushToken("")
        vm.settingsStore.setDeviceId("")
        // Each write uses commit(), which writes to disk synchronously, so it finishes before
        // exitProcess runs.
        vm.urlStore.preferences.edit().putString("base_url", "https://api.store.example/").commit()
        vm.urlStore.preferences.edit().putString("ws_base_url", "wss://api.store.example/ws/").commit()
        vm.urlStore.preferences.edit().putString("design_url", "https://web.store.example/").commit()
        vm.urlStore.preferences.edit().putString("dralarix_pro_base_url", "https://web.store.example/pro_blank/").commit()
        exitProcess(0)
    }
}
