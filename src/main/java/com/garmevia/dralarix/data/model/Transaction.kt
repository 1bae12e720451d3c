package com.garmevia.dralarix.data.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * A refund made on an order. The API service names it Refund.
 */
@Parcelize
data class Transaction(
    val amount: Double,
    val createdDate: Date
) : Parcelable
