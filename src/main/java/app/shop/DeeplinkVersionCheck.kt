/*
 * Handles a banner tap by checking this build against the banner's version limits, then either
 * opens the banner's deep link or shows a feature-unavailable dialog.
 */
package app.shop

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.data.model.Banner
import com.garmevia.dralarix.databinding.ItemBannerBinding
import app.analytics.Analytics
import dialogs.FeatureUnavailableDialog
import kotlinx.coroutines.launch

class DeeplinkVersionCheck(
    binding: ItemBannerBinding,
    private val banner: Banner,
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        // A null or non-numeric limit becomes 0, which every build passes.
        val minVersion = runCatching { banner.minVersion?.toInt() ?: 0 }.getOrDefault(0)
        val recommendedVersion = runCatching { banner.recommendedVersion?.toInt() ?: 0 }.getOrDefault(0)
        // 130020034 is this build's version code
        if (130020034 >= recommendedVersion) {
            val deeplinkUrl = banner.deeplinkUrl
            // Case-sensitive; only matching links log the connect-start event.
            if (deeplinkUrl != null && deeplinkUrl.contains("enable_dralarix_pay", false)) {
                Analytics.logEvent("from_screen", "home", AnalyticsEvent.SHOPBOXOPAY_CONNECT_START)
            }
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch { OpenUriCoroutine(viewModel, banner.deeplinkUrl).openUri() }
        } else if (130020034 >= minVersion) {
            FeatureUnavailableDialog().show(fragment.childFragmentManager, "feature_unavailable")
        }
    }
}
