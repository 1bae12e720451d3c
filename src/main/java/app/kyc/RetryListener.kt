package app.kyc

import f7.k0_2

class RetryListener(
    private val fragment: KycCompletedFragment,
) : k0_2<Throwable> {

    /**
     * The failure is ignored, and data is cleared even when it is null.
     */
    override fun onResult(result: Throwable?) {
        fragment.viewModelLazy.value.clearData()
    }
}
