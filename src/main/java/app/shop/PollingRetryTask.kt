package app.shop

import app.di4.Outcome
import app.tour.DeliveryFormFragment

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
            if (owner.eventTracker.state.value == null && !owner.eventSender.isStarted()) {
                val outcome = owner.orderRepository.hasDemoOrders()
                if (outcome is Outcome.Success<Boolean> && outcome.data) {
                    break
                }
            }
            attempt++
            if (attempt >= 4) {
                return
            }
        }
        // The demo-order tour starts only after demo orders are found, and only once.
        if (!owner.eventSender.isStarted()) {
            owner.eventSender.startStep(DeliveryFormFragment.AccountType.demo_order_received)
        }
    }
}
