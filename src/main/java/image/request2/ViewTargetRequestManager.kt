package image.request2

import android.os.Looper
import android.view.View
import androidx.lifecycle.k0_2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * A [View.OnAttachStateChangeListener] that manages requests for a single view.
 */
internal class ViewTargetRequestManager(view: View) : View.OnAttachStateChangeListener {

    // A reference to the current disposable and its job.
    var requestState: ViewTargetDisposable? = null
    var job: Job? = null

    // The request delegate that is restarted on attach and disposed on detach.
    var request: ViewTargetRequestDelegate? = null

    // Set to true when 'view' is attached to the window. Reset when the current disposable is reused.
    var isAttached = false

    /**
     * Set a new request to execute.
     */
    @Synchronized
    fun track(deferred: Deferred<ImageResult>): ViewTargetDisposable {
        // Only the first track after an attach on the main thread reuses the current disposable.
        // Resetting isAttached consumes that chance.
        requestState?.let { current ->
            if (Looper.myLooper() == Looper.getMainLooper() && isAttached) {
                isAttached = false
                current.job = deferred
                return current
            }
        }

        // Cancel any jobs that are running.
        job?.cancel()
        // Cleared after cancel so a cancelled job is never cancelled again or kept.
        job = null

        // Create the new ViewTargetDisposable and keep it as the current one.
        return ViewTargetDisposable(deferred).also { requestState = it }
    }

    // Restart a pending request when 'view' is attached to the window.
    override fun onViewAttachedToWindow(v: View) {
        // With no pending request, an attach does nothing.
        val next = request ?: return
        isAttached = true
        next.imageLoader.enqueue(next.initialRequest)
    }

    // Cancel the current request when 'view' is detached from the window.
    override fun onViewDetachedFromWindow(v: View) {
        // Detaching cancels the request and removes its observers but leaves request set. The next
        // attach then re-enqueues its initialRequest.
        val currentRequest = request
        if (currentRequest != null) {
            currentRequest.job.cancel()
            val target = currentRequest.target
            val lifecycle = currentRequest.lifecycle
            if (target is k0_2) {
                lifecycle.removeObserver(target)
            }
            lifecycle.removeObserver(currentRequest)
        }
    }
}
