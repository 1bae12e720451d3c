/*
 * Reports, for each filtered banner list, whether any banner survived the minimum-version filter.
 */
package app.shop

public class FilteredNonEmptyFlow(private val source: MinVersionFilterFlow) : kotlinx.coroutines.flow.Flow<Boolean> {
    public override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        return source.collect(FilteredNonEmptyCollector(collector))
    }
    
}
