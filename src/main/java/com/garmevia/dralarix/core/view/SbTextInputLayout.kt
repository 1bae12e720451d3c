package com.garmevia.dralarix.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

class SbTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {

    override fun setPlaceholderText(placeholderText: CharSequence?) {
        // super runs first so the new placeholder is applied before its line limit is set.
        super.setPlaceholderText(placeholderText)
        // The placeholder view is private in TextInputLayout, so it is reached by reflection
        runCatching {
            // If the field is missing or not a TextView, runCatching swallows the error and the
            // placeholder keeps its default line count.
            val placeholder = TextInputLayout::class.java.getDeclaredField("M").apply { isAccessible = true }.get(this) as TextView
            placeholder.maxLines = 1
        }
    }
}
