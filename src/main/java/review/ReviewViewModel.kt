package review

import app.base.AppViewModel
import app.reviews.filter.ReviewFilterRepository
import com.garmevia.dralarix.data.model.Review
import kotlinx.coroutines.flow.MutableStateFlow

class ReviewViewModel constructor(
    review: Review,
    val reviewRepository: ReviewFilterRepository
) : AppViewModel() {

    val reviewState = MutableStateFlow(review)
}
