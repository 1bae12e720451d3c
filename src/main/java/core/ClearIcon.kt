package core

import com.google.android.material.textfield.TextInputLayout

/**
 * Gives a field without an end icon Material's clear-text end icon, which empties the field when
 * tapped; a field that already has an end icon (the code field's generate icon) keeps it.
 */
fun TextInputLayout.setupClearIcon() {
    if (endIconMode == TextInputLayout.END_ICON_NONE) {
        endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
    }
}
