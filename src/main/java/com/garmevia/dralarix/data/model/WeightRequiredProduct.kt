/*
 * Parcelable product whose weight and unit may be unset and can be reassigned, with optional
 * nested combinations of the same type.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WeightRequiredProduct(
    val id: Long,
    val image: String?,
    val title: String,
    var weight: Double?,
    var weightUnit: WeightUnit?,
    val combinations: List<WeightRequiredProduct>?,
) : Parcelable
