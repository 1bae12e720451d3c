package ui.shopcreated

import com.airbnb.lottie.LottieListener

class ResultHandler(private val fragment: ShopCreatedFragment) : LottieListener<Throwable> {
    /**
     * Whatever the error, a new request built with null is posted.
     */
    override fun onResult(error: Throwable?) {
        with(fragment.viewModel) {
            productRepository.post(userRepository.createRequest(null))
        }
    }
}
