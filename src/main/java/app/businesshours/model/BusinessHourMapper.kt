/*
 * Converts business hours between the data-layer BusinessDay and the parcelable UI row, supplying
 * defaults where one side allows null.
 */
package app.businesshours.model

import app.businesshours.model.HoursUiItem.BusinessHourUI
import com.garmevia.dralarix.data.model.BusinessDay

/**
 * A missing isClosed becomes false and a missing isAllDay becomes true.
 */
fun BusinessHourUI.toBusinessHour() = BusinessDay(
    id = id,
    weekday = weekday,
    weekdayDisplay = weekdayDisplay,
    openTime = openTime,
    closeTime = closeTime,
    isClosed = isClosed ?: false,
    isAllDay = isAllDay ?: true,
)

/**
 * A null id becomes 0.
 */
fun BusinessDay.toUiItem() = BusinessHourUI(
    id = id ?: 0,
    weekday = weekday,
    weekdayDisplay = weekdayDisplay,
    openTime = openTime,
    closeTime = closeTime,
    isClosed = isClosed,
    isAllDay = isAllDay,
)
