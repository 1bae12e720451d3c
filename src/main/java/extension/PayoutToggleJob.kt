package extension

/**
 * No-op when the state already matches or no connection status is loaded.
 */
suspend fun GoogleAnalyticsViewModel.updateEnabled(enabled: Boolean) {
    // Only proceed if the state is changing
    if (active.value != enabled) {
        // Get the current connection status ID, or return if there is none
        val id = connectionStatus.value?.id ?: return

        // Update the state in the repository
        repository.setActive(id, enabled)
    }
}
