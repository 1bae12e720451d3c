package review

import app.base.AppViewModel
import app.di4.onFailure
import app.di4.onSuccess
import app.reviews.filter.ReviewFilterRepository
import com.garmevia.dralarix.data.model.Review
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException

class ReviewViewModel constructor(
    review: Review,
    val reviewRepository: ReviewFilterRepository
) : AppViewModel() {

    val reviewState = MutableStateFlow(review)

    /** Publishes the pending review; the saved review is shown and the screen closes. */
    fun publish() = updateStatus(Review.ReviewStatus.PUBLISHED)

    /** Rejects the pending review; the saved review is shown and the screen closes. */
    fun reject() = updateStatus(Review.ReviewStatus.REJECTED)

    private fun updateStatus(status: Review.ReviewStatus) {
        val current = reviewState.value
        launchRequest({ reviewRepository.api.updateProductReview(current.id, current.copy(status = status)) }, ReviewResultHandler(this))
    }

    /** Deletes the review and closes the screen; a failure shows its message. */
    fun delete() {
        val id = reviewState.value.id
        launchRequest({
            val response = reviewRepository.api.deleteProductReview(id)
            if (!response.isSuccessful) throw HttpException(response)
        }) { outcome ->
            outcome.onSuccess(NavigateBackLambda(this))
            outcome.onFailure(ShowErrorMessageLambda(this))
        }
    }
}
