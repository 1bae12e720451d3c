/*
 * Saves the URLs typed on the dev screen. It shows loading and checks the base, design and pro
 * URLs. On success it logs out, stores the edited push token and device id, and writes all four
 * URLs, each ending with a slash. Then it ends the process so the app restarts on the new
 * endpoints.
 */
package devmode

import app.base.ViewUtils
import kotlin.system.exitProcess

class SaveBaseUrlsAction(private val vm: SettingsViewModel) {
    suspend fun run() {
        vm.startLoading()
        val base = vm.baseUrlState.value
        val ws = vm.wsUrlState.value
        val design = vm.designUrlState.value
        val pro = vm.proUrlState.value
        // If any checked URL fails, it posts an error, stops loading and returns before any stored
        // value changes.
        if (!ViewUtils.isValidUrl(base) || !ViewUtils.isValidUrl(design) || !ViewUtils.isValidUrl(pro)) {
            vm.postError("Invalid urls")
            vm.stopLoading()
            return
        }

        vm.networkSettings.logout2(false)
        vm.settingsStore.setPushToken(vm.pushTokenState.value)
        vm.settingsStore.setDeviceId(vm.deviceIdState.value)

        vm.urlStore.preferences.edit().putString("base_url", if (base.endsWith("/")) base else "$base/").commit()
        vm.urlStore.preferences.edit().putString("ws_base_url", if (ws.endsWith("/")) ws else "$ws/").commit()
        vm.urlStore.preferences.edit().putString("design_url", if (design.endsWith("/")) design else "$design/").commit()
        vm.urlStore.preferences.edit().putString("dralarix_pro_base_url", if (pro.endsWith("/")) pro else "$pro/").commit()
        // Loading is never stopped on this path because the process ends here.
        exitProcess(0)
    }
}
