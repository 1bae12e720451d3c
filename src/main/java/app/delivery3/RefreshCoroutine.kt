/*
 * Refreshes delivery data through the checkout repository without any loading state.
 */
package app.delivery3

import home.HomeViewModel

suspend fun HomeViewModel.refresh_data() {
    checkoutRepository.refreshDelivery()
}
