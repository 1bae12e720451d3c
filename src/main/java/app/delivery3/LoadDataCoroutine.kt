/*
 * Prepares the point of sale and shift on the IO dispatcher between startLoading and stopLoading,
 * then either loads categories for the session's fulfillment or posts a delivery navigation event.
 */
package app.delivery3

import home.HomeViewModel
import app.home.HomeEvents
import app.di4.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.load_data() {
    startLoading()
    val loadTables = withContext(Dispatchers.IO) {
        shopRepository.preparePosAndShift()
    }

    if (loadTables) {
        productRepository.loadCategory(userRepository.getUserInfo().session.fulfillment)
    } else {
        resultState.value =
            Event(HomeEvents.HomeNavigation.DRALARIX_DELIVERY)
    }
    stopLoading()
}
