package app.billing

import safety.ReflectionGuard

/**
 * Queries the purchase history for a copy of the owner's purchase list.
 */
class PurchaseHistoryTask(private val owner: PurchaseHistoryManager, private val historyRunnable: Runnable) : Runnable {
    override fun run() {
        if (!ReflectionGuard.isDisabled(PurchaseHistoryManager::class.java)) {
            try {
                // The query gets a copy of purchaseList, so later changes to the list do not
                // affect it.
                owner.queryPurchaseHistory(ArrayList(owner.purchaseList), historyRunnable)
            } catch (e: Throwable) {
                // Errors go to the guard and are not rethrown.
                ReflectionGuard.handleThrowable(PurchaseHistoryManager::class.java, e)
            }
        }
    }
}
