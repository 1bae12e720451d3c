package app.ui

import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/** Lets the dialog's window resize for the soft keyboard, so the sheet's content stays above it. */
fun DialogFragment.fixSoftKeyboardLayout() {
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
