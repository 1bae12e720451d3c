/*
 * A Lottie failure listener that clears the fragment's KYC view model data on any load error.
 */
package app.kyc

import com.airbnb.lottie.LottieListener

class RetryListener(
    private val fragment: KycCompletedFragment,
) : LottieListener<Throwable> {

    override fun onResult(result: Throwable?) {
        fragment.viewModelLazy.value.clearData()
    }
}
