/*
 * Invoked with a search query: stores it in the view model's saved state under "query" from a
 * coroutine and shows it in the no-results text.
 */
package app.orders2

import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.R
import kotlinx.coroutines.launch

class NoResultsTextHandler(
    private val fragment: OrderListFragment
) : (String) -> Unit {
    override fun invoke(query: String) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.savedStateHandle["query"] = query
        }
        fragment.binding.noResults.text = fragment.getString(R.string.no_results_found_for_text, query)
    }
}
