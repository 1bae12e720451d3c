/*
 * Holds product counts per status, which Gson fills from the ACTIVE, HIDDEN and OUT_OF_STOCK keys.
 */
package com.garmevia.dralarix.data.model

import com.google.gson.annotations.SerializedName as b_2
import collections.sumNotNull

data class ProductTotalByStatus(
    @b_2("ACTIVE")
    val active: Int? = 0,
    @b_2("HIDDEN")
    val hidden: Int? = 0,
    @b_2("OUT_OF_STOCK")
    val outOfStock: Int? = 0
) {
    fun all() = listOf(active, hidden, outOfStock).sumNotNull()
    /**
     * Counts hidden plus out-of-stock products.
     */
    fun inactive() = listOf(hidden, outOfStock).sumNotNull()
}
