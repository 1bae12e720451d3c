/*
 * Clears the view model's fetching flag once the search task finishes, whether it succeeded or
 * failed.
 */
package app.placesearch

import com.garmevia.dralarix.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class SearchCompleteListener<T>(private val viewModel: PlaceSearchViewModel, private val query: String) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        // With no predictions held, the query state becomes the no-results message built from the
        // searched query.
        if (viewModel.predictions.value.isEmpty()) {
            viewModel.query.value = viewModel.account.getString(R.string.no_results_found_for_text, query)
        }
        viewModel.fetching.value = false
    }
}
