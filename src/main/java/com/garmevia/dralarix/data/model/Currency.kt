/*
 * Plain currency record; only code and symbol need values, symbol nullable.
 */
package com.garmevia.dralarix.data.model

data class Currency(
    val id: Int = 0,
    val name: String = "",
    val code: String,
    val symbol: String?,
    val country: String = ""
) {
}
