/*
 * Applies the result of a review status update. Success stores the saved review, sends it to
 * listeners and clears the product repository; failure posts the error message.
 */
package review

import app.di4.Outcome
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Review

class ReviewResultHandler constructor(
    private val viewModel: ReviewViewModel
) : (Outcome<Review>) -> Unit {

    override fun invoke(outcome: Outcome<Review>) {
        outcome.onSuccess { payLater ->
            viewModel.reviewState.value = payLater
            // The list under this screen reloads its rows and summary (ReviewListFragment listens).
            viewModel.productRepository.sendResult("update_reviews", payLater)
            viewModel.productRepository.clear()
        }
        // Failure leaves reviewState unchanged and sends no result.
        outcome.onFailure {
            viewModel.postInfo(it.message)
        }
    }
}
