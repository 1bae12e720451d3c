package app.ui

import android.widget.TextView
import androidx.annotation.DrawableRes

/** TextView helpers. */
object TextViewUtils {
    /** Sets the compound drawables by resource (0 for none); with no arguments it clears them. */
    @JvmStatic
    fun setDrawables(
        view: TextView,
        @DrawableRes start: Int = 0,
        @DrawableRes top: Int = 0,
        @DrawableRes end: Int = 0,
        @DrawableRes bottom: Int = 0,
    ) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }
}
