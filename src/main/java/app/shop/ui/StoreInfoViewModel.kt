/*
 * Derives display strings for a store screen from the repository's merchant state. Each nested
 * Flow forwards collect to its upstream with a collector that maps every merchant, null included,
 * to one string with a fallback, so the mapping runs inside the subscriber's coroutine. Only the
 * URL flow is turned into a StateFlow; busy is a separate flag that starts false.
 */
package app.shop.ui

import app.base.AppViewModel
import com.garmevia.dralarix.data.model.Merchant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.delivery4.StoreRepository

class StoreInfoViewModel(repository: StoreRepository) : AppViewModel() {

    val settings: StateFlow<Merchant?> = repository.storeState
    /**
     * These three stay cold: each collector subscribes to settings itself and first gets the
     * current merchant mapped.
     */
    val storeNameFlow = StoreNameFlow(settings)
    val backgroundColorFlow = BackgroundColorFlow(settings)
    val topBarColorFlow = TopBarColorFlow(settings)
    /**
     * Holds an empty string until a mapped merchant arrives.
     */
    val storeUrlFlow: StateFlow<String> = StoreUrlFlow(settings).toStateFlow("")
    val busy = MutableStateFlow(false)

    class StoreNameFlow(private val upstream: Flow<Merchant?>) : Flow<String> {
        override suspend fun collect(downstream: FlowCollector<String>) {
            upstream.collect(StoreNameCollector(downstream))
        }

        class StoreNameCollector(private val downstream: FlowCollector<String>) : FlowCollector<Merchant?> {
            /**
             * A null merchant or store name emits an empty string.
             */
            override suspend fun emit(merchant: Merchant?) =
                downstream.emit(merchant?.storeName ?: "")
        }
    }

    class BackgroundColorFlow(private val upstream: Flow<Merchant?>) : Flow<String> {
        override suspend fun collect(downstream: FlowCollector<String>) {
            upstream.collect(BackgroundColorCollector(downstream))
        }

        class BackgroundColorCollector(private val downstream: FlowCollector<String>) : FlowCollector<Merchant?> {
            /**
             * A null merchant, style set or color falls back to white.
             */
            override suspend fun emit(merchant: Merchant?) =
                downstream.emit(merchant?.globalStyles?.backgroundColor ?: "#ffffff")
        }
    }

    class TopBarColorFlow(private val upstream: Flow<Merchant?>) : Flow<String> {
        override suspend fun collect(downstream: FlowCollector<String>) {
            upstream.collect(TopBarColorCollector(downstream))
        }

        class TopBarColorCollector(private val downstream: FlowCollector<String>) : FlowCollector<Merchant?> {
            override suspend fun emit(merchant: Merchant?) =
                downstream.emit(merchant?.globalStyles?.topBarColor ?: "#ffffff")
        }
    }

    class StoreUrlFlow(private val upstream: Flow<Merchant?>) : Flow<String> {

        override suspend fun collect(downstream: FlowCollector<String>) {
            upstream.collect(StoreUrlCollector(downstream))
        }

        class StoreUrlCollector(private val downstream: FlowCollector<String>) : FlowCollector<Merchant?> {
            override suspend fun emit(merchant: Merchant?) =
                downstream.emit(merchant?.storeUrl?.let { it.removePrefix("https://") }.orEmpty())
        }
    }
}
