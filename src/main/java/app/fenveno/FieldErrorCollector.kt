/*
 * Routes each value of a nullable error flow to the error property of the fragment's tilField
 * layout.
 */
package app.fenveno

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class FieldErrorCollector(private val flow: Flow<String?>, private val fragment: VariantEditFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returns only when the flow completes, and each new value overwrites the error shown
        // before it.
        flow.collectLatest(FieldErrorApplier(fragment))
    }

    class FieldErrorApplier(private val fragment: VariantEditFragment) : suspend (String?) -> Unit {
        override suspend fun invoke(value: String?) {
            fragment.binding.tilField.error = value
        }
    }
}
