package app.core.util

import com.google.android.material.textfield.TextInputLayout

/** Gives the field the clear-text end icon, shown while it holds text. */
fun TextInputLayout.addTextClearControl() {
    endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
}
