/*
 * Routes each value of a nullable error flow to the error property of the fragment's weightLayout,
 * the same layout whose visibility WeightVisibilityCollector toggles.
 */
package app.fenveno

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SecondFieldErrorCollector(private val flow: Flow<String?>, private val fragment: VariantEditFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the caller is cancelled.
        flow.collectLatest(SecondFieldErrorApplier(fragment))
    }

    class SecondFieldErrorApplier(private val fragment: VariantEditFragment) : suspend (String?) -> Unit {
        override suspend fun invoke(value: String?) {
            fragment.binding.weightLayout.error = value
        }
    }
}
