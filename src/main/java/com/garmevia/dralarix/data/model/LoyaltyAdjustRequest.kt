package com.garmevia.dralarix.data.model

/**
 * A loyalty points adjustment: type ADD adds points to the customer's balance, SET makes points
 * the balance; note says why.
 */
data class LoyaltyAdjustRequest(
    val type: String,
    val points: Double,
    val note: String
)
