/*
 * On task failure, hands the exception's string form to the view model's postError.
 */
package app.placesearch

import com.google.android.gms.tasks.OnFailureListener

class FailureMessageListener(private val viewModel: PlaceSearchViewModel) : OnFailureListener {
    override fun onFailure(exception: Exception) = viewModel.postError(exception.toString())
}
