/*
 * Shows the fragment's delete button while the flow emits true and sets it GONE otherwise,
 * collecting until the launching scope is cancelled.
 */
package app.fenveno

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DeleteVisibilityObserver(private val flow: Flow<Boolean>, private val owner: VariantEditFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { flow.collectLatest { owner.binding.deleteButton.visibility = if(it) android.view.View.VISIBLE else android.view.View.GONE } }
}
