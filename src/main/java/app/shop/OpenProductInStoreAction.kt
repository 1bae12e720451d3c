/*
 * Function object that, for a given product, logs openStoreClicked with no parameters and then
 * shows a DemoStoreDialog built from the product's shareLink under the tag "webview" in the
 * fragment's child fragment manager.
 */
package app.shop

import com.garmevia.dralarix.data.model.Product
import dialogs.DemoStoreDialog
import app.analytics.Analytics
import app.analytics.AnalyticsEvent

class OpenProductInStoreAction(
    private val fragment: HomeFragment
) : (Product) -> Unit {
    override fun invoke(product: Product) {
        Analytics.logEvent(AnalyticsEvent.openStoreClicked, emptyMap())
        DemoStoreDialog.create(product.shareLink)
            .show(fragment.childFragmentManager, "webview")
    }
}
