package app.shop

import com.garmevia.dralarix.data.model.Banner
import kotlinx.coroutines.flow.FlowCollector

public class MinVersionFilterCollector(private val collector: FlowCollector<List<Banner>>, viewModel: ShopViewModel) : FlowCollector<List<Banner>> {
    /**
     * Example: "130020035" is dropped, while "9999999999" overflows Int, reads as 0 and is kept.
     */
    public open override suspend fun emit(value: List<Banner>) {
        // Keeps banners whose minVersion is at most 130020034; a missing or unparsable minVersion counts as 0
        return collector.emit(value.filter { 130020034 >= (it.minVersion?.toIntOrNull() ?: 0) })
    }
}
