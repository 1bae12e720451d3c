/*
 * Lottie failure listener that clears the fragment's view model data and ignores the thrown error.
 */
package app.payment.sbpay

import com.airbnb.lottie.LottieListener

class RetryOnFailure(
    private val fragment: PaymentSbpayAddedFragment
) : LottieListener<Throwable> {

    override fun onResult(result: Throwable?) {
        fragment.viewModel.clearData()
    }
}
