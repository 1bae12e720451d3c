package app.onlinestore

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/** The availability switch's text colour and the status text under it. */
data class BusinessHoursState(
    @ColorInt val availableColor: Int,
    @StringRes val statusString: Int,
)
