/*
 * Toggles the fragment's weightLayout from a Boolean flow, true giving VISIBLE and false GONE.
 */
package app.fenveno

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class WeightVisibilityCollector(private val flow: Flow<Boolean>, private val fragment: VariantEditFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest(WeightVisibilityUpdater(fragment))
    }

    class WeightVisibilityUpdater(private val fragment: VariantEditFragment) : suspend (Boolean) -> Unit {
        override suspend fun invoke(value: Boolean) {
            // A GONE layout takes no space, and any error set on it by SecondFieldErrorCollector
            // is hidden along with it.
            fragment.binding.weightLayout.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
