/*
 * Clears the view model's prediction list whenever the watched task fails, ignoring the exception.
 */
package app.placesearch

import com.google.android.gms.tasks.OnFailureListener

class EmptyResultsFailureListener(private val viewModel: PlaceSearchViewModel) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        viewModel.predictions.value = emptyList()
    }
}
