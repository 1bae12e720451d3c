/*
 * Forwards each merchant's onboarded flag downstream, and emits false whenever the merchant is
 * null.
 */
package app.shop

import com.garmevia.dralarix.data.model.Merchant
import kotlinx.coroutines.flow.FlowCollector

public class OnboardedCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Merchant?> {
    public open override suspend fun emit(value: Merchant?) {
        return collector.emit(value?.isOnboarded ?: false)
    }
}
