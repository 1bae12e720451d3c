/*
 * Holds store totals for orders, sales, store visits and product page visits.
 */
package com.garmevia.dralarix.data.model

data class Analytics(val totalOrders: Long,
                     val totalSales: Double,
                     val storeVisits: Long,
                     val productsPageVisits: Long)
