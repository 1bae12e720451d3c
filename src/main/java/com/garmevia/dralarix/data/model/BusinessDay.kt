/*
 * Holds one weekday's opening hours, with open and close times stored as strings and flags for
 * closed or all-day, and can be passed between Android components as a Parcelable.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.layout.formatTimeForLocale

@Parcelize
data class BusinessDay(
    val id: Long? = null,
    val weekday: Int,
    val weekdayDisplay: String,
    val openTime: String?,
    val closeTime: String?,
    val isClosed: Boolean,
    val isAllDay: Boolean
) : Parcelable {

    /**
     * Each time is formatted for the locale only when present, so a missing time becomes an empty
     * side; with both times null the result is " - ".
     */
    val hoursFormatted: String get() {
        return "${openTime?.let(::formatTimeForLocale).orEmpty()} - ${closeTime?.let(::formatTimeForLocale).orEmpty()}"
    }

    override fun toString(): String {
        return "BusinessDay(id=$id" +
            "$weekday" +
            "$weekdayDisplay, " +
            "openTime=$openTime, " +
            "closeTime=$closeTime, " +
            "isClosed=$isClosed, " +
            "isAllDay=$isAllDay"
    }
}
