/*
 * Lottie failure listener that ignores the error and clears the delivery view model's data.
 */
package deliverycompleted

import com.airbnb.lottie.LottieListener

class FailureCallback(private val fragment: DeliveryCompletedFragment) : LottieListener<Throwable> {

    override fun onResult(result: Throwable?) {
        fragment.viewModel.clearData()
    }
}
