/*
 * Suspends for 2000 ms, then calls sendPhoneNumber on the view model.
 */
package app.delivery.ui

class DelayedRetryCoroutine(private val viewModel: PhoneLoginViewModel) {

    suspend fun execute() {
        kotlinx.coroutines.delay(2000)
        viewModel.sendPhoneNumber()
    }
}
