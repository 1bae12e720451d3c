/*
 * Copies each string from the flow into the delivery-methods onboarding view's title.
 */
package app.shop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ScreenTitleCollector(
    private val flow: Flow<Any?>,
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or non-String value fails the cast and stops collection.
        flow.collectLatest { title ->
            fragment.binding.onboardingDeliveryMethods.title = title as String
        }
    }
}
