/*
 * Requests a review flow from the repository's reviewManager and attaches two listeners. The
 * completion listener wraps ReviewResultHandler, which launches the review, and the failure
 * listener wraps OpenPlayStore as a fallback.
 */
package app.account

import androidx.lifecycle.m0_2
import mv.a
import app.orders3.OnSuccessCompleteListener
import app.orders3.OrderCursorHandler
import app.orders3.OrderRepository

class RequestReview(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        val repository = m0_2.a(fragment).a(null, OrderRepository::class, null) as OrderRepository
        val reviewResultHandler = ReviewResultHandler(repository, fragment)
        val openPlayStore = OpenPlayStore(fragment)
        repository.reviewManager.requestReviewFlow()
            .addOnCompleteListener(OnSuccessCompleteListener(reviewResultHandler))
            .addOnFailureListener(OrderCursorHandler(openPlayStore))
    }

}
