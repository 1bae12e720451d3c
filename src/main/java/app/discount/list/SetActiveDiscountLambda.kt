/*
 * A suspend lambda that sends an is_active change for one discount through the view model's
 * repository. It then publishes the returned discount, or the unchanged one, into resultState.
 */
package app.discount.list

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Discount
import kotlinx.coroutines.CoroutineScope

class SetActiveDiscountLambda(
    private val viewModel: DiscountListViewModel,
    private val discount: Discount,
    private val isActive: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A discount without an id throws here, before any request is sent.
        val id = discount.id!!
        val body = mapOf("is_active" to isActive)
        val result = viewModel.repository.fetchOrder(id, body)
        // On success, the discount returned by the call replaces the current result.
        result.onSuccess { viewModel.resultState.value = Event(it) }
        // On failure the unchanged discount is published again.
        result.onFailure {
            viewModel.postError(it.message)
            viewModel.resultState.value = Event(discount)
        }
    }
}
