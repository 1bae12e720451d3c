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
            viewModel.postNavigation(NavigateBack)
        }
        outcome.onFailure {
            viewModel.postInfo(it.message)
        }
    }
}
