/*
 * Holds counts of unfulfilled orders, incomplete refunds and incomplete payouts, plus a separately
 * supplied flag saying whether the account may be deleted.
 */
package com.garmevia.dralarix.data.model

data class AccountDeletionChecklist(
    val totalUnfulfilledOrders: Int,
    val totalIncompleteRefunds: Int,
    val totalIncompletePayouts: Int,
    val canDeleteAccount: Boolean
)
