/*
 * Autocomplete field that filters as soon as it gains focus, with no minimum text length. It can
 * be switched to filter on an empty constraint instead of the typed text.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.google.android.material.textfield.MaterialAutoCompleteTextView

class InstantAutoCompleteEditText(context: Context, attrs: AttributeSet?) :
        MaterialAutoCompleteTextView(context, attrs) {
    private var filterEnabled = true

    fun setFilterEnabled(enabled: Boolean) {
        filterEnabled = enabled
    }

    /**
     * Acts only while the field is focused, and unlike the focus handler it also opens the
     * dropdown.
     */
    fun refreshFilter() {
        if (isFocused && filter != null) {
            performFiltering(text, 0)
            showDropDown()
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused && filter != null) {
            performFiltering(text, 0)
        }
    }

    override fun enoughToFilter(): Boolean {
        return true
    }

    /**
     * When filtering is disabled, the typed text is replaced by an empty constraint.
     */
    override fun performFiltering(text: CharSequence?, keyCode: Int) =
        super.performFiltering(
            if (filterEnabled) text else "",
            keyCode
        )
}
