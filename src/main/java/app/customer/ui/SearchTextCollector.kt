package app.customer.ui

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Keeps the empty-state message in sync with the latest search query.
 * Used by [CustomerListFragment].
 */
internal class SearchTextCollector(
    private val flow: Flow<String>,
    private val fragment: CustomerListFragment
) {
    /** Collect search text and update the no-results message. */
    suspend fun collect() {
        flow.collectLatest { search ->
            runCatching {
                // Failures are swallowed, so an update arriving after the fragment detaches, where
                // getString throws, leaves the previous text in place.
                fragment.binding.noResults.text = fragment.getString(R.string.no_results_found_for_text, search)
            }
        }
    }
}
