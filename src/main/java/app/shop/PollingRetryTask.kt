package app.shop

import app.di4.Outcome

import kotlinx.coroutines.delay

class PollingRetryTask(
    private val owner: ShopViewModel
) {
    // Checks for demo orders up to three times, two seconds apart.
    suspend fun run() {
        var attempt = 1
        // An attempt still counts when the tracker is not ready or the sender is busy, so no
        // lookup happens in that round.
        while (true) {
            delay(2_000)
            if (owner.eventTracker.isReady() && !owner.eventSender.isSending()) {
                val outcome = owner.orderRepository.hasDemoOrders()
                if (outcome is Outcome.Success && outcome.data) {
                    break
                }
            }
            attempt++
            if (attempt >= 4) {
                return
            }
        }
        // Sending happens only after demo orders are found. It is skipped if already sent.
        if (!owner.eventSender.isSent()) {
            owner.eventSender.send()
        }
    }
}
