/*
 * Parcelable filter options listing provinces as value and label pairs; created with no argument,
 * the province list is empty.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerAvailableFilter(
    val provinces: List<Item> = emptyList()
) : Parcelable {
    @Parcelize
    data class Item(
        val value: String,
        val label: String
    ) : Parcelable
}
