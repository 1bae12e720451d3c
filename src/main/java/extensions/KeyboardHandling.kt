package extensions

import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/** Lets the dialog's window resize above the soft keyboard, so the keyboard does not cover the sheet. */
fun DialogFragment.setupKeyboardHandling() {
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
