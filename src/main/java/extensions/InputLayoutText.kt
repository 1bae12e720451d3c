package extensions

import com.google.android.material.textfield.TextInputLayout

/** The text of the layout's field: empty when it has none; setting it replaces the field's text. */
var TextInputLayout.text: String
    get() = editText?.text?.toString().orEmpty()
    set(value) {
        editText?.setText(value)
    }
