/*
 * Turns the repository's merchant state into the styled store address shown on the shop-created
 * screen, and logs a shop-created analytics event once, when the view model is created.
 * StoreLabelFlow wraps the StateFlow. Each collection wraps the downstream collector in a
 * StoreLabelCollector, which maps every merchant value, null included, to a SpannableString before
 * passing it on.
 */
package ui.shopcreated

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.AppViewModel
import app.delivery4.StoreRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Merchant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ShopCreatedViewModel(repository: StoreRepository) : AppViewModel() {

    init {
        Analytics.track(AnalyticsEvent.SHOP_CREATED_SUCCESS, emptyMap())
    }

    class StoreLabelFlow(
        private val flow: StateFlow<Merchant?>,
        private val viewModel: ShopCreatedViewModel
    ) : Flow<SpannableString> {

        class StoreLabelCollector<T>(
            private val collector: FlowCollector<SpannableString>,
            private val viewModel: ShopCreatedViewModel
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                val merchant = value as Merchant?
                val slug = merchant?.slug.orEmpty()
                val storeUrlRaw = merchant?.storeUrl ?: ""
                val storeUrlDisplay = storeUrlRaw.removePrefix("https://")
                // Highlight the slug inside the shown store address
                val startIndex = storeUrlDisplay.indexOf(slug, 0, true)
                val spannableString = SpannableString(storeUrlDisplay)
                // If the slug is not found in the address, no span is set, and the plain text is
                // still emitted.
                if (startIndex >= 0) {
                    spannableString.setSpan(
                        ForegroundColorSpan(viewModel.authRepository.getColor(R.color.primary)),
                        startIndex,
                        startIndex + slug.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                collector.emit(spannableString)
            }
        }

        override suspend fun collect(collector: FlowCollector<SpannableString>) {
            flow.collect(StoreLabelCollector(collector, viewModel))
        }
    }

    val labelFlow = StoreLabelFlow(repository.storeState, this)
}
