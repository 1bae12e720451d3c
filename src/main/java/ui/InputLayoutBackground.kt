package ui

import com.google.android.material.textfield.TextInputLayout

/**
 * Redraws the box background of this input layout after its hint or content changed, so the
 * outlined box (and its cut-out for the hint) matches the new hint. Setting the same box
 * background mode again makes TextInputLayout rebuild the box background.
 */
fun TextInputLayout.updateInputLayoutBackground() {
    boxBackgroundMode = boxBackgroundMode
}
