/*
 * A Boolean flow of whether the store is open, derived on collect from the merchant source, with
 * null treated as false.
 */
package app.shop

import com.garmevia.dralarix.data.model.Merchant

public class StoreOpenFlow(private val source: kotlinx.coroutines.flow.Flow<Merchant?>) : kotlinx.coroutines.flow.Flow<Boolean> {
    public override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        return source.collect(StoreOpenCollector(collector))
    }
    
}
