/*
 * Switches a delivery method on or off through the shop repository and, if that fails, posts the
 * failure's message as info.
 */
package app.delivery3

import home.HomeViewModel
import app.di4.onFailure
import com.garmevia.dralarix.data.model.Delivery

suspend fun loadResultCoroutine(
    viewModel: HomeViewModel,
    delivery: Delivery,
    active: Boolean,
) {

    val result = viewModel.shopRepository.setMethodActive(delivery, active)

    result.onFailure { viewModel.postInfo(it.message) }
}
