package com.garmevia.dralarix.data.model

/**
 * The receipts are mailed to email; the date range goes in the query.
 */
data class OrderReceiptsRequest(
    val email: String
)
