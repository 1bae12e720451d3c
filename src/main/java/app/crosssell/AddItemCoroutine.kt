/*
 * Creates a group from the given query through the owner's repository, then either navigates to it
 * or posts the error, between the owner's loading start and stop.
 */
package app.crosssell

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess

class AddItemCoroutine(private val owner: CrossSellViewModel, private val query: String) {
    suspend fun run() {
        owner.startLoading()
        val result = owner.repository.createGroup(query)
        result.onSuccess {
            owner.loading2.value = Event(true)
            owner.productRepository.navigateTo(owner.userRepository.products.crossSellGroup(it, true, owner.cartId))
        }
        result.onFailure {
            owner.postError(it.message)
        }
        // Runs after either outcome callback, so loading ends on success and failure alike.
        owner.stopLoading()
    }
}
