/*
 * Handles the share-options result bundle. Each key is checked on its own, so one result can start
 * several share actions, and each action is followed by analytics events recording the share type.
 */
package app.shop

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.base.share
import dialogs.QrCodeDialog
import app.analytics.Analytics
import app.analytics.AnalyticsEvent

class ShareOptionsListener(
    private val fragment: HomeFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing key reads as false, so only options the bundle sets to true run; the link is
        // taken from the current storeInfo value.
        if (result.getBoolean("link", false)) {
            fragment.share(
                fragment.viewModel.storeInfo.value.shopLink
            )
            Analytics.logEvent(AnalyticsEvent.seller_share_link_click, emptyMap())
            Analytics.logEvent("share_type", "link", AnalyticsEvent.MERCHANT_STORE_SHARED)
        }
        result.getString("text_with_link")?.let { text ->
            val textToShare = text.ifBlank { null }
            if (textToShare != null) {
                fragment.share(textToShare)
                Analytics.logEvent("share_type", "text with link", AnalyticsEvent.MERCHANT_STORE_SHARED)
            }
        }
        if (result.getBoolean("qr_code", false)) {
            // Shows the QR dialog in the child fragment manager under the tag "qr".
            QrCodeDialog().show(fragment.childFragmentManager, "qr")
            Analytics.logEvent("share_type", "QR code", AnalyticsEvent.MERCHANT_STORE_SHARED)
        }
        if (result.getBoolean("stories", false)) {
            val viewModel = fragment.viewModel
            // Opens the share-to-stories screen; it reads the store itself, not the link from storeInfo.
            viewModel.productRepository.navigateTo(viewModel.userRepository.shareStories)
            Analytics.logEvent("share_type", "stories", AnalyticsEvent.MERCHANT_STORE_SHARED)
        }
    }
}
