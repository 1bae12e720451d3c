package app.core.parse

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import com.google.android.material.textfield.TextInputLayout

object InputLayoutUtils {

    /**
     * Clears [layout]'s error as soon as its text changes, before the watchers added after it see
     * the change, so that an error they set for the new text stays.
     */
    fun bindErrorReset(layout: TextInputLayout) {
        layout.editText?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                layout.error = null
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        })
    }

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
