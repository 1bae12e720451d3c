package app.shop.ui

import dispatch.TaskQueueOwner

/**
 * kind 0 needs a WebView target and any other kind a TaskQueueOwner; a wrong target type throws on
 * the cast.
 */
class DeferredAction(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as android.webkit.WebView).setInitialScale(160)
            else -> {
                // Drain queued tasks until the owner is flagged or the queue runs empty.
                val owner = target as TaskQueueOwner
                while (!owner.running && !owner.queue.isEmpty()) {
                    owner.queue.poll()
                }
                // Reset even when the loop stopped on the flag, so the next run drains again.
                owner.running = false
            }
        }
    }
}
