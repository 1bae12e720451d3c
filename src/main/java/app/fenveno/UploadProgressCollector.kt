/*
 * Toggles the fragment's imageUploadProgress view from a Boolean flow: true shows it, false hides
 * it as GONE.
 */
package app.fenveno

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class UploadProgressCollector(private val flow: Flow<Boolean>, private val fragment: VariantEditFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each new value replaces the last, so the view reflects only the most recent flag.
        flow.collectLatest(UploadProgressVisibility(fragment))
    }

    class UploadProgressVisibility(private val fragment: VariantEditFragment) : suspend (Boolean) -> Unit {
        override suspend fun invoke(value: Boolean) {
            fragment.binding.imageUploadProgress.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
