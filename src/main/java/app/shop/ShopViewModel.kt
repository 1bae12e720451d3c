/*
 * Holds four string state flows with store statistics for a screen to observe, and fills them from
 * a private loader that turns a period id into a repository query. Both success and failure write
 * all four flows: formatted numbers on success, dashes on failure. Analytics calls go out on
 * homepage clicks, on period choices and when visits reach a set count. Nested helpers map
 * Merchant flows into Boolean or String flows, combine boolean flows, score five flags and pass
 * callback values into this view model or a shared ref.
 */
package app.shop

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.ViewUtils
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.tracking.ParamLogger
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.DomainStatus
import com.garmevia.dralarix.data.model.Merchant
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import org.koin.core.context.GlobalContext
import app.delivery4.StoreRepository

class ShopViewModel(private val accountRepository: StoreRepository) {

    /**
     * The four flows start as empty strings, so observers see blank text until the first load
     * writes them.
     */
    val pageSubtitle = MutableStateFlow("")

    val pageTitle = MutableStateFlow("")

    val storeVisits = MutableStateFlow("")

    val pageDescription = MutableStateFlow("")

    fun onHomepageShopClick() {
        Analytics.logClick(AnalyticsEvent.HOMEPAGE_ANALYTICS)
    }

    /**
     * Period ids 1 to 4 pick the today, yesterday, week and month slugs and log that period first.
     * Any other id, such as 0 or 5, queries with a null slug and logs nothing.
     */
    private suspend fun loadStatsForPeriod(periodId: Int) {
        val result = when (periodId) {
            1 -> {
                ParamLogger.logParam("period", "today", AnalyticsEvent.HOMEPAGE_ANALYTICS)
                accountRepository.getStoreBySlug("today")
            }
            2 -> {
                ParamLogger.logParam("period", "yesterday", AnalyticsEvent.HOMEPAGE_ANALYTICS)
                accountRepository.getStoreBySlug("yesterday")
            }
            3 -> {
                ParamLogger.logParam("period", "week", AnalyticsEvent.HOMEPAGE_ANALYTICS)
                accountRepository.getStoreBySlug("week")
            }
            4 -> {
                ParamLogger.logParam("period", "month", AnalyticsEvent.HOMEPAGE_ANALYTICS)
                accountRepository.getStoreBySlug("month")
            }
            else -> {
                accountRepository.getStoreBySlug(null)
            }
        }

        // Both result branches write every flow, so whichever one runs replaces all four displayed
        // values.
        result.onSuccess { stats ->
            pageSubtitle.value = ViewUtils.formatCount(stats.totalOrders)
            // The currency is fetched from the global Koin container on each success, so Koin must
            // be started with a Currency definition before a load succeeds.
            pageTitle.value = ViewUtils.formatPrice(stats.totalSales, GlobalContext.get().get<Currency2>())
            storeVisits.value = ViewUtils.formatCount(stats.storeVisits)
            pageDescription.value = ViewUtils.formatCount(stats.productsPageVisits)
            
            // Only an exact count of 10 sends the event; 9 or 11 visits send nothing.
            if (stats.storeVisits == 10L) {
                Analytics.track(AnalyticsEvent.gotTenStoreVisits, emptyMap())
            }
        }
        result.onFailure {
            pageSubtitle.value = "-"
            pageTitle.value = "-"
            storeVisits.value = "-"
            pageDescription.value = "-"
        }
    }

    private class RefreshOnTrueAction(private val shop: ShopViewModel) {

        operator fun invoke(source: Event<Boolean?>) {
            val shouldRefresh = source.getContentIfNotHandled()
            // Only true logs the homepage click; false or null does nothing.
            if (shouldRefresh == true) {
                shop.onHomepageShopClick()
            }
        }
    }

    private class ListUpdateHandler(private val shop: ShopViewModel) : (List<*>) -> Unit {
        override operator fun invoke(list: List<*>) {
            // Passes each list on to ListUpdater together with this view model.
            ListUpdater.update(list, shop)
        }
    }

    private class BusinessHoursFlow(
        private val source: Flow<Merchant?>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Each collect call collects the source again and maps every merchant it emits.
            source.collect(BusinessHoursCollector(collector))
        }

        private class BusinessHoursCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Merchant?> {

            override suspend fun emit(value: Merchant?) {
                // A null merchant is emitted as false, so every upstream emission yields exactly
                // one downstream value.
                collector.emit(value?.isFollowingBusinessHours ?: false)
            }
        }
    }

    private class StoreNameFlow(private val source: Flow<Merchant?>) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(StoreNameCollector(collector))
        }

        private class StoreNameCollector(
            private val collector: FlowCollector<String>
        ) : FlowCollector<Merchant?> {

            override suspend fun emit(value: Merchant?) {
                // A null merchant becomes an empty string.
                collector.emit(value?.storeName ?: "")
            }
        }
    }

    // Weighted score: the three middle flags share 63 points, the first adds 32 and the last 5.
    private data class CombineFlagsFunction(
        val primary: Boolean,
        val first: Boolean,
        val second: Boolean,
        val third: Boolean,
        val extra: Boolean
    ) {
        /**
         * Example: primary and two middle flags true with extra false gives 21*2+32 = 74; all five
         * true gives 63+32+5 = 100.
         */
        operator fun invoke(): Int {
            val aCount = listOf(first, second, third).count { it }
            // Integer division gives exactly 21, so the three middle flags together reach 63.
            val scale = 63 / 3
            return scale * aCount + (32 * (if (primary) 1 else 0) + 5 * (if (extra) 1 else 0))
        }
    }

    // Emits true only while the latest value of every source flow is true.
    private class AllTrueFlow(private val flows: Array<Flow<Boolean>>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // combine emits only after every source has produced a value, then re-evaluates on
            // each later emission from any source.
            combine(*flows) { values ->
                values.all { it }
            }.collect(collector)
        }
    }

    /**
     * Applies the same combine-and-all rule as AllTrueFlow, so both emit the same sequence for the
     * same sources.
     */
    private class AllTrueFlowAlt(private val flows: Array<Flow<Boolean>>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            combine(*flows) { values ->
                values.all { it }
            }.collect(collector)
        }
    }

    private class AvailabilityCapture(private val availableRef: Ref.BooleanRef) : (DomainStatus) -> Unit {

        override operator fun invoke(status: DomainStatus) {
            // Each call overwrites the shared ref, so a caller reading element afterwards sees the
            // availability from the last status passed in.
            availableRef.element = status.available
        }
    }
}
