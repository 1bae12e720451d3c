/*
 * Parcelable settings for ordering at tables: whether it is on and auto-accepts orders, the tables
 * themselves, and optional payment type lists.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TableOrdering(
    val isActive: Boolean,
    val isAutoAcceptOrderEnabled: Boolean,
    val tables: List<Table>,
    val paymentTypes: List<String>?,
    val customPaymentTypes: List<Long>?
) : Parcelable {

    @Parcelize
    data class Table(
        val code: String,
        val name: String,
        val isActive: Boolean,
        val link: String?
    ) : Parcelable
}
