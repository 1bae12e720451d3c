/*
 * On collect, subscribes to the banner source and passes each list through
 * MinVersionFilterCollector, which drops banners above the version threshold.
 */
package app.shop

import com.garmevia.dralarix.data.model.Banner

public class MinVersionFilterFlow(private val source: kotlinx.coroutines.flow.Flow<List<Banner>>, private val viewModel: ShopViewModel) : kotlinx.coroutines.flow.Flow<List<Banner>> {
    public override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Banner>>) {
        return source.collect(MinVersionFilterCollector(collector, viewModel))
    }
    
}
