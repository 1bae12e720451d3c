package app.base

import android.text.Editable
import android.text.TextWatcher

/** Hands the field's whole text to [onChange] after each change. */
class OnTextChangedWatcher(private val onChange: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChange(s?.toString().orEmpty())
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
