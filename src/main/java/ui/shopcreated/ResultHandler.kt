package ui.shopcreated

import com.airbnb.lottie.LottieListener

class ResultHandler(private val fragment: ShopCreatedFragment) : LottieListener<Throwable> {
    /**
     * Whatever the error, the set-up moves on to the shop colours screen.
     */
    override fun onResult(error: Throwable?) {
        with(fragment.viewModel) {
            productRepository.newRootScreen(userRepository.auth.shopColors)
        }
    }
}
