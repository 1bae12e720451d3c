package app.delivery3

/**
 * Refresh re-reads only the current checkout; nothing else reloads here.
 */
suspend fun HomeViewModel.refresh_data() {
    checkoutRepository.getCurrentCheckout()
}
