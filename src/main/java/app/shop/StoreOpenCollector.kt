/*
 * Forwards each merchant's store-open flag downstream, and reports a null merchant as a closed
 * store (false).
 */
package app.shop

import com.garmevia.dralarix.data.model.Merchant
import kotlinx.coroutines.flow.FlowCollector

public class StoreOpenCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Merchant?> {
    public open override suspend fun emit(value: Merchant?) {
        return collector.emit(value?.isStoreOpen ?: false)
    }
}
