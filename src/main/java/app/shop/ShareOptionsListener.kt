package app.shop

import android.os.Bundle
import core.ViewUtils
import dialogs.EventLogger
import dialogs.QrCodeDialog
import app.analytics.Analytics
import app.analytics.AnalyticsEvent

class ShareOptionsListener(
    private val fragment: HomeFragment
) : androidx.fragment.app.q0_2 {
    /**
     * Each key is checked on its own, so one result bundle can trigger several share actions, and
     * each one is logged separately.
     */
    override fun a(result: Bundle, requestKey: String) {
        if (result.getBoolean("link", false)) {
            ViewUtils.shareText(
                fragment,
                fragment.viewModel.storeInfoFlow.value.link
            )
            Analytics.logEvent(AnalyticsEvent.seller_share_link_click, vs.q_2.a)
            EventLogger.log("share_type", "link", AnalyticsEvent.MERCHANT_STORE_SHARED)
        }
        result.getString("text_with_link")?.let { text ->
            val textToShare = text.ifBlank { null }
            if (textToShare != null) {
                ViewUtils.shareText(fragment, textToShare)
                EventLogger.log("share_type", "text with link", AnalyticsEvent.MERCHANT_STORE_SHARED)
            }
        }
        if (result.getBoolean("qr_code", false)) {
            QrCodeDialog().o(fragment.childFragmentManager, "qr")
            EventLogger.log("share_type", "QR code", AnalyticsEvent.MERCHANT_STORE_SHARED)
        }
        if (result.getBoolean("stories", false)) {
            val viewModel = fragment.viewModel
            // Shares the store from the user repository, not the link from storeInfoFlow.
            viewModel.getProductRepository().shareToStories(viewModel.getUserRepository().getStore())
            EventLogger.log("share_type", "stories", AnalyticsEvent.MERCHANT_STORE_SHARED)
        }
    }
}
