/*
 * Gson model of two JSON objects read as maps with Int values; missing fields stay empty maps.
 */
package com.garmevia.dralarix.data.model

import com.google.gson.annotations.SerializedName as b_2

data class OrdersTotal(
    @b_2("payment_status")
    val paymentStatuses: Map<String, Int> = emptyMap(),

    @b_2("fulfillment_status")
    val fulfillmentStatuses: Map<String, Int> = emptyMap()
)
