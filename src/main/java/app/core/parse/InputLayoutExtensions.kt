package app.core.parse

import com.google.android.material.textfield.TextInputLayout

/**
 * Lays the field out again after its hint, suffix or placeholder changed while bound (a recycled
 * row or a field whose hint follows a flow).
 */
fun TextInputLayout.refresh() {
    requestLayout()
    invalidate()
}
