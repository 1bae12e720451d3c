/*
 * Launches the review flow on the fragment's activity with the received ReviewInfo.
 * requireActivity throws if the fragment is detached.
 */
package app.account

import app.orders3.OrderRepository
import com.google.android.play.core.review.ReviewInfo as b_2

class ReviewResultHandler(
    private val reviewManager: OrderRepository,
    private val fragment: AccountFragment,
) : (b_2) -> Unit {

    override fun invoke(result: b_2) {
        reviewManager.launchReviewFlow(fragment.requireActivity(), result)
    }
}
