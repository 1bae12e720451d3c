package app.delivery4

import com.garmevia.dralarix.data.model.FeatureFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether the stored feature flags hold a rule for [key] (and [feature], when given) that applies
 * to the merchant's [industry] and [countryCode]; emits anew whenever the flags change. The match
 * is that of ShopRepository.hasMatchingRule: an empty industries or countries list means no
 * restriction, and a null industry matches any rule.
 */
class FilteredFlow(
    private val rules: Flow<List<FeatureFlag>>,
    private val key: String,
    private val feature: String?,
    private val industry: Int?,
    private val countryCode: String?
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        rules.collect { list ->
            collector.emit(list.any { rule ->
                rule.key == key &&
                    (feature == null || feature in rule.features) &&
                    (rule.industries.isEmpty() || industry == null || industry in rule.industries) &&
                    (rule.countries.isEmpty() || countryCode in rule.countries)
            })
        }
    }
}
