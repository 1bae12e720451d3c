package app.shop

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.Event
import dialogs.DemoStoreDialog
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

class WebViewOpener(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The argument must be a non-null Event, or the cast throws; an event already handled (one
        // delivered again to a new view) skips both tracking and the dialog.
        val opened = (it as Event<*>).getContentIfNotHandled() as Boolean?
        if (opened != null) {
            Analytics.track(
                AnalyticsEvent.seller_main_screen_open_store_clicked, mapOf(
                    "store_link" to fragment.binding.shopUrl.text.toString(),
                    "shop_off" to fragment.binding.openText.text.toString()
                )
            )
            // The URL is resolved from Koin under the "shop_url" qualifier on every click.
            val bundle = fragment.get<String>(named("shop_url"))
            DemoStoreDialog.create(bundle).show(fragment.childFragmentManager, "webview")
        }
    }
}
