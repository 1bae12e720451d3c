/*
 * Parcelable pair of flags enabling scheduled delivery and scheduled pickup.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderScheduling(
    val deliverySchedulingEnabled: Boolean,
    val pickupSchedulingEnabled: Boolean
) : Parcelable
