package app.core.parse

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import com.google.android.material.textfield.TextInputLayout

object InputLayoutUtils {

    /**
     * Appends a coloured " *" to the hint unless the hint already starts with an asterisk.
     */
    fun markRequiredHint(layout: TextInputLayout) {
        val text = SpannableStringBuilder()
        text.append(layout.hint)

        if (layout.hint?.firstOrNull() != '*') {
            val color = Color.parseColor("#E84060")
            val startIndex = text.length
            text.append(" *")
            // The span covers only the appended marker.
            text.setSpan(
                ForegroundColorSpan(color),
                startIndex, text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        layout.hint = SpannedString(text)
    }

}
