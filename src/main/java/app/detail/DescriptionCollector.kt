/*
 * Sets the owner's description text to each value from the flow and shows the view only when that
 * text is not blank.
 */
package app.detail

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import util.StringUtils

class DescriptionCollector(
    private val source: Flow<Any?>,
    private val owner: ProductDialogFragment,
) {

    suspend fun collect() {
        // GONE rather than INVISIBLE also frees the view's layout space, so the surrounding
        // content closes up.
        source.collectLatest { value ->
            val description = value as String?
            owner.binding.tvDescription.text = description
            // The description view is hidden when there is nothing to show.
            owner.binding.tvDescription.visibility =
                if (!StringUtils.isBlank(description)) View.VISIBLE else View.GONE
        }
    }
}
