package ui

import androidx.fragment.app.Fragment
import app.core.parse.setupClearError
import com.google.android.material.textfield.TextInputLayout
import app.base.hideKeyboard as hideViewKeyboard

/** Closes the soft keyboard that this fragment's view shows (nothing when it has no view). */
fun Fragment.hideKeyboard() {
    view?.hideViewKeyboard()
}

/** Sets up an input layout of a dialog form: its error clears as soon as its text is edited. */
fun TextInputLayout.configureInput() {
    setupClearError()
}
