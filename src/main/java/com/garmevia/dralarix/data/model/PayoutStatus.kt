package com.garmevia.dralarix.data.model

/**
 * A payout's state as the server names it in Payout.status and SbpPayout.status. The names must
 * match the server's strings exactly, since they are read with valueOf.
 */
enum class PayoutStatus {
    PENDING,
    UPCOMING,
    PROCESSING,
    PAID,
    ON_HOLD,
    FAILED,
    UNKNOWN
}
