/*
 * Tears down the request held by a ViewTargetRequestManager. It cancels the request's job, removes
 * the request and any k0_2 target from its lifecycle, then clears the owner's reference. The
 * reference is cleared even when no request was held.
 */
package image.request2

import androidx.lifecycle.k0_2

/**
 * Disposes the current request of [owner] and clears it.
 */
class ClearRequestContinuation(private val owner: ViewTargetRequestManager) {

    fun run() {
        val currentRequest = owner.request
        if (currentRequest != null) {
            currentRequest.job.cancel()
            val target = currentRequest.target
            val lifecycle = currentRequest.lifecycle
            if (target is k0_2) {
                lifecycle.removeObserver(target)
            }
            lifecycle.removeObserver(currentRequest)
        }

        owner.request = null
    }
}
