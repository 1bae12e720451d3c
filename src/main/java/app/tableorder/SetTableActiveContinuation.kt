package app.tableorder

/**
 * Only the active flag is passed, and the call's result is not used.
 */
suspend fun TableOrderViewModel.setTableActive(isActive: Boolean) {
    orderRepository.setTableOrderingStatus(active = isActive)
}
